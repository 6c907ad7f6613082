/*
 * Shows a list of live course sessions (LiveVo) in a RecyclerView, with at most one item selected
 * by index. Each bind fills in the name, times, speaker and a 1-based position, and picks a status
 * badge from the session status and its playback list. The selected item also shows an enter
 * button that starts LiveActivity for a live session or a playback, and a handout button when a
 * lecture URL exists. Item taps are passed on with the item's position to a LiveItemClickListener.
 * The selection changes only through setPosition, which does not refresh the list. setGoodsInfo
 * supplies the goods record that is handed on to LiveActivity.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.widget.EmailWriteDialog;

import java.util.ArrayList;

public class GoodsDetailCourseAdapter
  extends RecyclerView.Adapter<GoodsDetailCourseAdapter.ViewHolder>
  implements View.OnClickListener
{
  /**
   * A private copy; setData replaces its contents instead of keeping the caller's list.
   */
  private ArrayList<LiveVo> courseList = new ArrayList<>();
  /**
   * Index of the selected item; -1 means none is selected, so no item shows the action buttons.
   */
  private int indexs = -1;
  /**
   * Null until setGoodsInfo is called, and put into the LiveActivity intent as it is.
   */
  private LiveGoods.DataEntity goods;
  private LiveItemClickListener liveItemClickListener;
  private Context mContext;
  
  public GoodsDetailCourseAdapter(Context context, ArrayList<LiveVo> list)
  {
    this.mContext = context;
    // The list must be non-null, since addAll throws on null.
    addModuleToList(list);
  }
  
  public void setGoodsInfo(LiveGoods.DataEntity goods)
  {
    this.goods = goods;
  }
  
  public void setData(ArrayList<LiveVo> list)
  {
    addModuleToList(list);
    notifyDataSetChanged();
  }
  
  private void addModuleToList(ArrayList<LiveVo> list)
  {
    // Clearing first makes this a replace rather than an append.
    this.courseList.clear();
    this.courseList.addAll(list);
  }
  
  public void setPosition(int indexs)
  {
    // Does not notify the RecyclerView, so the highlight moves only once the caller refreshes the
    // list.
    this.indexs = indexs;
  }
  
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_study_live_course_child_list, parent, false);
    // One listener serves every item root; the position is read back from the tag set at the end
    // of onBindViewHolder.
    view.setOnClickListener(this);
    return new ViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(ViewHolder holder, int position)
  {
    final LiveVo liveVo = this.courseList.get(position);
    holder.course_name.setText(liveVo.liveName);
    holder.day_time.setText(TimeUtils.getFormatDate(liveVo.liveStartTime));
    // Joins the getFormatDate4 date, two spaces, then the start and end times joined by "--".
    holder.hour_time.setText(TimeUtils.getFormatDate4(liveVo.liveStartTime) + "  " + TimeUtils.getHM(liveVo.liveStartTime) + "--" + TimeUtils.getHM(liveVo.liveEndTime));
    holder.course_teacher_name.setText(liveVo.speaker);
    // Shown 1-based, so the first item reads 1.
    holder.tv_course_position.setText("" + (position + 1));
    // The selected item shows the action buttons
    if (this.indexs == position)
    {
      holder.itemView.setBackgroundColor(this.mContext.getResources().getColor(R.color.study_goods_live_course_module_click_top_bg_color));
      // The handout button needs both the selection and a lecture URL; TextUtils.isEmpty treats
      // null and empty alike. Values 0 and 8 are View.VISIBLE and View.GONE.
      if (!TextUtils.isEmpty(liveVo.lectureUrl)) {
        holder.look_sp_layout.setVisibility(0);
      } else {
        holder.look_sp_layout.setVisibility(8);
      }
      holder.in_live_layout.setVisibility(0);
    }
    else
    {
      // Unselected items hide both buttons, which also resets recycled holders that were selected
      // before.
      holder.itemView.setBackgroundColor(this.mContext.getResources().getColor(R.color.study_goods_live_course_module_child_bg_color));
      holder.in_live_layout.setVisibility(8);
      holder.look_sp_layout.setVisibility(8);
    }
    // The badge depends on status and the playback list. Status 2 or 0 with playbacks gets the
    // replay badge. Status 2 with a null list gets a blank badge and no enter button. Status 0
    // with a null list is split by start time. Anything else, such as a non-null empty list, gets
    // a blank badge.
    if ((liveVo.status == 2) && (liveVo.webcast.playbackItems != null) && (liveVo.webcast.playbackItems.size() > 0))
    {
      holder.live_status.setText("回放");
      holder.live_status.setBackground(this.mContext.getResources().getDrawable(R.drawable.bg_lived));
      holder.live_status.setTextColor(this.mContext.getResources().getColor(R.color.study_live_status_lived_text_color));
    }
    else if ((liveVo.status == 2) && (liveVo.webcast.playbackItems == null))
    {
      holder.live_status.setText("");
      // An empty BitmapDrawable clears the badge background, and the enter button is hidden even
      // when this item is selected.
      holder.live_status.setBackground(new BitmapDrawable());
      holder.live_status.setTextColor(this.mContext.getResources().getColor(R.color.study_goods_list_item_bottom_line_color));
      holder.in_live_layout.setVisibility(8);
    }
    else if ((liveVo.status == 0) && (liveVo.webcast.playbackItems == null))
    {
      // liveStartTime is compared with System.currentTimeMillis, so it is epoch milliseconds; only
      // the start time is checked, and once it is reached the badge reads live.
      if (liveVo.liveStartTime > System.currentTimeMillis())
      {
        holder.live_status.setText("直播未开始");
        holder.live_status.setBackground(this.mContext.getResources().getDrawable(R.drawable.bg_live_un));
        holder.live_status.setTextColor(this.mContext.getResources().getColor(R.color.study_live_status_unliving_text_color));
      }
      else
      {
        holder.live_status.setText("直播中");
        holder.live_status.setBackground(this.mContext.getResources().getDrawable(R.drawable.bg_liveing));
        holder.live_status.setTextColor(this.mContext.getResources().getColor(R.color.study_live_status_living_text_color));
      }
    }
    else if ((liveVo.status == 0) && (liveVo.webcast.playbackItems != null) && (liveVo.webcast.playbackItems.size() > 0))
    {
      holder.live_status.setText("回放");
      holder.live_status.setBackground(this.mContext.getResources().getDrawable(R.drawable.bg_lived));
      holder.live_status.setTextColor(this.mContext.getResources().getColor(R.color.study_live_status_lived_text_color));
    }
    else
    {
      holder.live_status.setText("");
      holder.live_status.setBackground(new BitmapDrawable());
      holder.live_status.setTextColor(this.mContext.getResources().getColor(R.color.study_goods_list_item_bottom_line_color));
    }
    // A new listener is set on each bind so that it captures this item's liveVo; the final local
    // makes it usable inside the anonymous class.
    holder.look_sp_layout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @Instrumented
      public void onClick(View view)
      {
        VdsAgent.onClick(this, view);
        // With a lecture URL, EmailWriteDialog opens for this session's id and name; otherwise a
        // toast with duration 1, Toast.LENGTH_LONG, is shown.
        if (!TextUtils.isEmpty(liveVo.lectureUrl))
        {
          new EmailWriteDialog(GoodsDetailCourseAdapter.this.mContext, liveVo.liveId, liveVo.liveName).show();
        }
        else
        {
          Toast toast = Toast.makeText(GoodsDetailCourseAdapter.this.mContext, "暂无讲义", 1);
          if (!(toast instanceof Toast)) {
            toast.show();
          } else {
            VdsAgent.showToast(toast);
          }
        }
      }
    });
    holder.in_live_layout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @Instrumented
      public void onClick(View view)
      {
        VdsAgent.onClick(this, view);
        // The connection check comes first, so no activity starts while offline; duration 0 is
        // Toast.LENGTH_SHORT.
        if (!NetworkUtils.isNetWorkConnected(GoodsDetailCourseAdapter.this.mContext))
        {
          Toast toast = Toast.makeText(GoodsDetailCourseAdapter.this.mContext, "请检查网络", 0);
          if (!(toast instanceof Toast)) {
            toast.show();
          } else {
            VdsAgent.showToast(toast);
          }
        }
        else if ((liveVo.status == 2) && (liveVo.webcast.playbackItems != null) && (liveVo.webcast.playbackItems.size() > 0))
        {
          LiveCourse course = GoodsDetailCourseAdapter.this.getLiveCourse(liveVo, liveVo.subjectName);
          Intent intent = new Intent(GoodsDetailCourseAdapter.this.mContext, LiveActivity.class);
          intent.putExtra("isLive", false);
          intent.putExtra("liveInfo", course);
          intent.putExtra("GOODS_DATA_BEAN", GoodsDetailCourseAdapter.this.goods);
          GoodsDetailCourseAdapter.this.mContext.startActivity(intent);
        }
        else if ((liveVo.status == 0) && (liveVo.webcast.playbackItems == null))
        {
          LiveCourse course = GoodsDetailCourseAdapter.this.getLiveCourse(liveVo, liveVo.subjectName);
          Intent intent = new Intent(GoodsDetailCourseAdapter.this.mContext, LiveActivity.class);
          intent.putExtra("isLive", true);
          intent.putExtra("liveInfo", course);
          intent.putExtra("GOODS_DATA_BEAN", GoodsDetailCourseAdapter.this.goods);
          GoodsDetailCourseAdapter.this.mContext.startActivity(intent);
        }
        else if ((liveVo.status == 0) && (liveVo.webcast.playbackItems != null) && (liveVo.webcast.playbackItems.size() > 0))
        {
          LiveCourse course = GoodsDetailCourseAdapter.this.getLiveCourse(liveVo, liveVo.subjectName);
          Intent intent = new Intent(GoodsDetailCourseAdapter.this.mContext, LiveActivity.class);
          intent.putExtra("isLive", false);
          intent.putExtra("liveInfo", course);
          intent.putExtra("GOODS_DATA_BEAN", GoodsDetailCourseAdapter.this.goods);
          GoodsDetailCourseAdapter.this.mContext.startActivity(intent);
        }
      }
    });
    // Stored as an Integer to match the cast in onClick; it holds the position as of the last
    // bind.
    holder.itemView.setTag(Integer.valueOf(position));
  }
  
  @Override
  public int getItemCount()
  {
    return this.courseList.size();
  }
  
  @Override
  @Instrumented
  public void onClick(View view)
  {
    VdsAgent.onClick(this, view);
    // Taps made before a listener is set are ignored.
    if (this.liveItemClickListener != null) {
      this.liveItemClickListener.setItemClickListener(view, (Integer)view.getTag());
    }
  }
  
  public void setLiveItemClickListener(LiveItemClickListener liveItemClickListener)
  {
    this.liveItemClickListener = liveItemClickListener;
  }
  
  /**
   * Copies the session fields and webcast credentials into a LiveCourse for LiveActivity. Only the
   * first playback item is used. With no playbacks, playBackList keeps whatever default LiveCourse
   * gives it. Every caller here passes liveVo.subjectName as subjectName.
   */
  private LiveCourse getLiveCourse(LiveVo liveVo, String subjectName)
  {
    LiveCourse course = new LiveCourse();
    course.liveId = liveVo.liveId;
    course.liveName = liveVo.liveName;
    course.subjectId = liveVo.subjectId;
    course.subjectName = subjectName;
    course.startTime = liveVo.liveStartTime;
    course.endTime = liveVo.liveEndTime;
    course.webcastId = liveVo.webcast.genseeId;
    course.token = liveVo.webcast.studentToken;
    course.hasPlayBack = liveVo.webcast.playBack;
    course.ridPrefix = liveVo.ridPrefix;
    PlayBack playBack = new PlayBack();
    if ((liveVo.webcast.playbackItems != null) && (liveVo.webcast.playbackItems.size() > 0))
    {
      playBack.token = liveVo.webcast.playbackItems.get(0).playbackToken;
      playBack.webcastId = liveVo.webcast.playbackItems.get(0).playbackUrlId;
      playBack.playbackId = liveVo.webcast.playbackItems.get(0).playbackId;
      ArrayList<PlayBack> playBackList = new ArrayList<>();
      playBackList.add(playBack);
      course.playBackList = playBackList;
    }
    return course;
  }
  
  /**
   * The fields are filled by GoodsDetailCourseAdapter$ViewHolder_ViewBinding through
   * ButterKnife.bind in the constructor.
   */
  public static class ViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.id_course_name)
    TextView course_name;
    @BindView(R.id.id_course_teacher_name)
    TextView course_teacher_name;
    @BindView(R.id.id_course_time_day)
    TextView day_time;
    @BindView(R.id.id_course_time_hour)
    TextView hour_time;
    @BindView(R.id.id_in_live)
    LinearLayout in_live_layout;
    @BindView(R.id.id_live_status)
    TextView live_status;
    @BindView(R.id.id_look_sp)
    LinearLayout look_sp_layout;
    @BindView(R.id.tv_course_position)
    TextView tv_course_position;
    
    public ViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
  
  /**
   * Receives the tapped item root and the position tagged on it at bind time.
   */
  public interface LiveItemClickListener
  {
    void setItemClickListener(View view, int position);
  }
}

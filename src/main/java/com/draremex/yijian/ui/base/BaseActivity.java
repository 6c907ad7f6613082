/*
 * Abstract activity base that fixes the order of the setup hooks in onCreate and offers helpers
 * for a standard title bar and for hint texts that hide themselves. onCreate removes the window
 * title and takes the shared LiteOrm database. It then calls the hooks in order, so each can rely
 * on the earlier ones: layout set, views bound, intent read, listeners, data and view state.
 */
package com.draremex.yijian.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.TimeUtils;
import com.litesuits.orm.LiteOrm;

public abstract class BaseActivity extends AppCompatActivity {
    protected LiteOrm orm;
    protected int browseMode;
    protected int doExamType;
    protected int tag;
    private ImageView btBack,ivLoading;
    private TextView tvLoading,tvTitle,tvRightText;
    private Dialog dialog;
    private BaseRunnable runnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        orm = YiJianApplication.getDb();
        beforeSetContentView();
        setContentView(getContentView());
        // Binding runs right after the layout is set, so the @BindView fields are filled before
        // obtainParam and the later hooks use them.
        ButterKnife.bind(this);
        obtainParam(getIntent());
        findView();
        initListener();
        initData();
        initView();
        runnable = new BaseRunnable();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract void beforeSetContentView();

    protected abstract int getContentView();

    protected abstract void obtainParam(Intent intent);

    protected abstract void findView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initView();


    /**
     * 标题
     * @param title
     */
    public void initTitle(String title) {
        // Needs tv_title and iv_left_button in the current layout. The back image simply finishes
        // this activity.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        btBack = (ImageView) findViewById(R.id.iv_left_button);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * 标题右边文字
     * @param title
     */
    public void initRightText(String title) {
        // Also wires up the back image, so calling this without initTitle still gives a working
        // back button.
        tvRightText = (TextView) findViewById(R.id.tv_right_button);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(title);
        btBack = (ImageView) findViewById(R.id.iv_left_button);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void hiddenHint(TextView view){
        view.setVisibility(View.INVISIBLE);
    }
    protected void setHint(TextView view,String msg){
        view.setText(msg);
        // A hide is scheduled only when the view goes from not visible to visible. If setHint is
        // called again while the hint is shown, only the text changes. For example, a hint set at
        // 0 and replaced at 3000 still hides when the first 4000L timer fires.
        if(view.getVisibility() != View.VISIBLE){
            // Each hint gets its own runnable, so a later hint on another view keeps a pending hide.
            runnable = new BaseRunnable();
            runnable.setView(view);
            TimeUtils.postDelayed(4000L,runnable);
        }
        view.setVisibility(View.VISIBLE);
    }

    class BaseRunnable implements Runnable{
        private TextView view;
        public void setView(TextView view){
            this.view = view;
        }
        @Override
        public void run() {
            hiddenHint(view);
        }
    }
}

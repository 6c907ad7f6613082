package com.draremex.yijian.study;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;

import org.junit.Test;

/**
 * My courses and their modules, free videos and videos for points.
 */
public class MyCoursesTest extends StudyServerTest {

    @Test
    public void myCoursesListTheBoughtCourses() {
        HomeActivity home = startHome();
        logIn(home);
        tap(home.findViewById(R.id.tv_me_fg_my_course));
        StudyMyCourseActivity courses = open(home, StudyMyCourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.id_my_goods_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}

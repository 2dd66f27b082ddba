/*
 * Opens the screen that matches an advert's type string, passing the id along where the target
 * screen takes one. Each type is compared in its own if, and the strings differ, so at most one
 * branch runs; a null type returns at once and an unknown type does nothing.
 */
package com.telbenex.jiayingedu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telbenex.jiayingedu.ui.activity.VideoDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.WebViewActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignActivity;
import com.telbenex.jiayingedu.ui.activity.discover.CampaignDetailsActivity;
import com.telbenex.jiayingedu.ui.activity.discover.OnlineAssessmentTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.SyllabusTypeActivity;
import com.telbenex.jiayingedu.ui.activity.discover.WorksShowActivity;
import com.telbenex.jiayingedu.utils.AppConfig;

public class AdvertIntentStarter {
    private Context mContext;

    public AdvertIntentStarter(Context mContext) {
        this.mContext = mContext;
    }
    //跳转
    public void typeStartActivity(String id, String type) {

        if (type == null) {

            return;
        }

        if (type.equals("activityList")) {

            Intent intent = new Intent(mContext, CampaignActivity.class);
            mContext.startActivity(intent);

        }

        if (type.equals("activity")) {

            // An empty or null id skips the details screen; a non-numeric id makes Integer.valueOf
            // throw a NumberFormatException to the caller.
            if (!TextUtils.isEmpty(id)) {

                CampaignDetailsActivity.startActivity(mContext, Integer.valueOf(id), "", "", 0);

            }

        }

        if (type.equals("video")) {


            // Unlike the campaign case, the id is passed through unchecked, even when empty or
            // null.
            VideoDetailsActivity.startActivity(mContext, id, "", "", "", 1);


        }
        if (type.equals("excellentWork")) {

            Intent intent = new Intent(mContext, WorksShowActivity.class);
            mContext.startActivity(intent);

        }
        if (type.equals("course")) {

            Intent intent = new Intent(mContext, SyllabusTypeActivity.class);
            mContext.startActivity(intent);
        }
        if (type.equals("testOnline")) {

            Intent intent = new Intent(mContext, OnlineAssessmentTypeActivity.class);
            mContext.startActivity(intent);
        }
        if (type.equals("train")) {

            // Opens AppConfig.BASE_URL followed by app/toApplyTrain in the web view, under a fixed
            // title.
            WebViewActivity.startActivity(mContext, "选课", AppConfig.BASE_URL + "app/toApplyTrain");

        }

    }
}

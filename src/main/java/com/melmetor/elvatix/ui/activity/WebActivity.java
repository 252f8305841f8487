/*
 * Shows a titled web page: a caller passes a PublicBean through start, onCreate unpacks its
 * String[] par into the title text and the URL loaded into a MergeWebView, and tapping the back
 * view finishes the screen. The bundle key "PublicBean" is shared by start and onCreate, so both
 * must change together.
 */
package com.melmetor.elvatix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melmetor.elvatix.SplashActivity;
import com.melmetor.elvatix.bean.PublicBean;
import com.melmetor.elvatix.ui.widget.MergeWebView;
import com.melmetor.elvatix.utils.ResourceHelper;

public class WebActivity extends SplashActivity implements View.OnClickListener{

    private TextView tvTitle;

    private View viewBack;

    private MergeWebView mergeWebView;

    /**
     * Wraps the bean in a Bundle under the key onCreate reads; par must be a String[] with at
     * least two entries, or onCreate fails on the cast or the index.
     */
    public static void start(Activity activity, PublicBean<String> publicBean){
        Bundle bundle=new Bundle();
        Intent intent=new Intent(activity,WebActivity.class);
        bundle.putSerializable("PublicBean",publicBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires extras under this key, so the screen should be launched through start.
        PublicBean publicBean=(PublicBean) getIntent().getExtras().getSerializable("PublicBean");

        setContentView(getResources().getIdentifier("jjyx_web_activity_layout", "layout", getPackageName()));

        viewBack= findViewById(ResourceHelper.id(this,"jjyx_web_activity_layout_rl_back_jjyx"));
        tvTitle=findViewById(ResourceHelper.id(this,"jjyx_web_activity_layout_tv_title_trl"));
        mergeWebView=findViewById(ResourceHelper.id(this,"jjyx_web_activity_layout_webview"));

        viewBack.setOnClickListener(this);

        // par holds the title at index 0 and the url at index 1
        tvTitle.setText(((String[]) publicBean.getPar())[0]);
        mergeWebView.loadUrl(((String[]) publicBean.getPar())[1]);

    }

    @Override
    public void onClick(View v) {
        // Compares ids so only the back view closes the screen.
        if (v.getId()==viewBack.getId()){
            finish();
        }
    }

}

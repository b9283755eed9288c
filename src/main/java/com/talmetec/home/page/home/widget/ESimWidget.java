/*
 * Shows a left and a right eSIM button whose visibility and click target come from a JSON system
 * parameter. The constructors inflate the data-binding layout into this view. A later call to
 * showESimTextUrl reads the parameter, takes its HomeLeft and HomeRight sections, and passes each
 * to setViewShow. setViewShow either shows the button with a navigation click handler or hides it.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeWidgetEsimButtonBinding;
import com.talmetec.utils.click.ClickProxy;

public class ESimWidget extends LinearLayout {
    /**
     * Binding set once in initView; it holds the btnLeft and btnRight views that showESimTextUrl
     * updates.
     */
    private HomeWidgetEsimButtonBinding mHomeWidgetESimButton;


    public ESimWidget(Context context) {
        this(context, null);
    }

    public ESimWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESimWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        mHomeWidgetESimButton = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_widget_esim_button, this, true);
    }

    /**
     * Shows the view only when the section's enable value is Boolean true; a missing, null or
     * false value, or a null section, sets it GONE. The click opens the route with the section's
     * linkCode as the code extra, read when the click happens.
     */
    public static void setViewShow(View view, JSONObject jsonObject) {
        if (jsonObject != null) {
            Boolean isShow = jsonObject.getBoolean("enable");
            if (isShow != null && isShow) {
                view.setVisibility(VISIBLE);
                view.setOnClickListener(new ClickProxy(v -> {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCommonArticle")
                            .withString("code",
                                    jsonObject.getString("linkCode"))
                            .navigation();
                }));
            } else {
                view.setVisibility(GONE);
            }
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Any exception while reading or parsing the parameter, such as text that is not valid JSON,
     * hides the whole widget rather than only one button.
     */
    public void showESimTextUrl() {
        try {
            JSONObject jsonObject = JSONObject.parseObject(SystemParamRepository.systemParamJsonObject.getString("Buddy-display-esim-button"));
            JSONObject jsonObjectLeft = jsonObject.getJSONObject("HomeLeft");
            if (jsonObjectLeft != null) {
                setViewShow(mHomeWidgetESimButton.btnLeft, jsonObjectLeft);
            } else {
                mHomeWidgetESimButton.btnLeft.setVisibility(GONE);
            }

            JSONObject jsonObjectRight = jsonObject.getJSONObject("HomeRight");
            if (jsonObjectRight != null) {
                setViewShow(mHomeWidgetESimButton.btnRight, jsonObjectRight);
            } else {
                mHomeWidgetESimButton.btnRight.setVisibility(GONE);
            }
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }
}

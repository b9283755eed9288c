package com.talmetec.ui.other.hotline;

import android.os.Bundle;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.hotline.HotLineFragment;

/**
 * The hotline screen opened from the home page's hotline button: the title bar over the hotline
 * page (HotLineFragment: dial the hotline or call it over the internet, then the survey).
 */
public class HotLineActivity extends CommonTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_line);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_hot_line, new HotLineFragment())
                    .commit();
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_hotline);
    }
}

/*
 * Overrides the title hook with an empty body and adds nothing else.
 */
package com.talmetec.ui.discover;

import com.talmetec.ui.common.CommonTitleActivity;

public class CooperationPlatformActivity extends CommonTitleActivity {

    @Override
    public void setTitle() {
    }


}

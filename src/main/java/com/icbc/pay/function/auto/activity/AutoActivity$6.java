package com.icbc.pay.function.auto.activity;

import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerView;

/**
 * Scroll listener of the card-type picker: the type that stops in the selection row becomes the
 * chosen value, which the confirm button then shows.
 */
class AutoActivity$6 implements ScrollPickerView.OnScrolledListener {
    AutoActivity this$0;

    AutoActivity$6(AutoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onScrolled(int position) {
        AutoActivity.access$702(this$0, AutoActivity.access$100(this$0).cardtype.get(position).text);
    }
}

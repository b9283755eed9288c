package com.icbc.oisc.UI.mainPage.bean;

/**
 * A message of the message centre as its lists show it. A message may carry buttons, each with
 * its title and the number of the function it opens.
 */
public class MessageContentBean extends BaseListBean {

    public static class ButtonBean {
        public String title;
        public String functionNumber;
    }
}

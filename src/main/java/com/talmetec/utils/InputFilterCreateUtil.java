/*
 * Builds an InputFilter that caps text length, counting each character of the first run outside
 * 0x00-0xff twice, and invokes a callback whenever input is refused.
 */
package com.talmetec.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterCreateUtil {
	public static InputFilter createMaxLengthFilter(final int maxLength, final Action action) {
		InputFilter inputFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// destTxt is the field text with the span being replaced removed, that is, what
				// remains around the insertion point.
				String destTxt = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
				Pattern pattern = Pattern.compile("([^\\x00-\\xff]+)");
				Matcher cnDestMatcher = pattern.matcher(destTxt);
				String cnDest = "";
				if (cnDestMatcher.find()) {
					cnDest = cnDestMatcher.group();
				}
				int destLength = destTxt.length();
				int number = maxLength - (destLength + cnDest.length());
				String sourceText = source.toString();
				int sourceTxtLength = 0;
				if (!StringUtils.isEmpty(sourceText)) {
					sourceTxtLength = sourceText.length();
					Matcher cnSourceMatcher = pattern.matcher(sourceText);
					if (cnSourceMatcher.find()) {
						String cnSource = cnSourceMatcher.group();
						sourceTxtLength = sourceTxtLength + cnSource.length();
					}
				}
				// Example with maxLength 10 and field "ab中文": the weight is 4+2=6, leaving room
				// for 4. Typing "好的" weighs 4 and passes, while "好的x" weighs 5 and is refused. A
				// refused edit is dropped whole, not trimmed, and action must be non-null.
				if (number < 0 || number < sourceTxtLength) {
					action.doAction();
					return "";
				}
				return source;
			}
		};
		return inputFilter;
	}

	public interface Action {
		void doAction();
	}
}

/*
 * Abstract ClickableSpan with no members of its own; subclasses still implement onClick.
 */
package com.pritazo.inspire.support.views.feeds;

import android.text.style.ClickableSpan;

public abstract class LinkClickableSpan extends ClickableSpan{
}

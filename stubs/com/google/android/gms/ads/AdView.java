// Stand-in for Google Mobile Ads (not served by any registry here): a banner view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(final AdRequest pAdRequest) {
		// No ad service: the banner stays empty.
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		// An empty banner takes no room from the views beside it.
		setMeasuredDimension(getDefaultSize(0, pWidthMeasureSpec), 0);
	}
}

/*
 * A RecyclerView that attaches a PagerSnapHelper when constructed, so after a drag or fling it
 * scrolls until one item is centred.
 */
package io.dorradex.meeting.videoseat.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose items are whole pages: a fling or drag always settles on one page.
 */
public class VPRecyclerView extends RecyclerView {
    public VPRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VPRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VPRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The other constructors chain here, so views built in code and views inflated from XML
        // both get the helper.
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}

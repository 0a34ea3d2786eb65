package com.mo.apps.textonphoto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * What ClipArt and TextClipArt share as items placed on the picture: a drag moves the item, the
 * handle at the bottom right resizes it and the one at the top left deletes it. While selected it
 * shows a frame around its content and both handles; disableAll() hides them. A tap without
 * movement runs the click listener (the editor's, which deselects all and binds its panel) and
 * then selects the item.
 */
abstract class PlacedItem extends FrameLayout {

    private final View content;
    private final View panel;
    private final boolean keepRatio;
    private final GradientDrawable frame = new GradientDrawable();
    private final TextView deleteHandle;
    private final TextView resizeHandle;
    final int handleSize;
    private final int touchSlop;
    private float downX, downY, startTranslationX, startTranslationY;
    private int startWidth, startHeight;
    private boolean moved;

    /**
     * content fills the item inside the handles; panel, if not null, is hidden when the item is
     * deleted; keepRatio keeps the proportions while resizing.
     */
    PlacedItem(Context context, View content, View panel, boolean keepRatio) {
        super(context);
        this.content = content;
        this.panel = panel;
        this.keepRatio = keepRatio;
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (24 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        int padding = (int) (3 * density);
        content.setPadding(padding, padding, padding, padding);
        frame.setStroke((int) (2 * density), Color.WHITE);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(content, contentParams);

        deleteHandle = addHandle("X", 0xFFC62828, Gravity.TOP | Gravity.LEFT);
        deleteHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        resizeHandle = addHandle("\u2198", 0xFF1565C0, Gravity.BOTTOM | Gravity.RIGHT);
        resizeHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startGesture(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    resize(event);
                }
                return true;
            }
        });

        // New items start in the middle of root; a drag moves them from there.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        select();
    }

    private TextView addHandle(String label, int color, int gravity) {
        TextView handle = new TextView(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        handle.setBackground(circle);
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setTypeface(Typeface.DEFAULT_BOLD);
        handle.setGravity(Gravity.CENTER);
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    /** Deselects: hides the frame and the handles. */
    public void disableAll() {
        content.setBackground(null);
        deleteHandle.setVisibility(View.GONE);
        resizeHandle.setVisibility(View.GONE);
    }

    void select() {
        content.setBackground(frame);
        deleteHandle.setVisibility(View.VISIBLE);
        resizeHandle.setVisibility(View.VISIBLE);
    }

    /** Removes the item from the picture and hides its panel. */
    void delete() {
        ((ViewGroup) getParent()).removeView(this);
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    private void startGesture(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        startTranslationX = getTranslationX();
        startTranslationY = getTranslationY();
        startWidth = getWidth();
        startHeight = getHeight();
        moved = false;
    }

    /**
     * Sets the size from the handle's drag and shifts the item by half the change, so that its
     * top left corner stays where it was while root keeps it centred.
     */
    private void resize(MotionEvent event) {
        int width = Math.max(2 * handleSize, startWidth + (int) (event.getRawX() - downX));
        int height = keepRatio ? width * startHeight / startWidth
                : Math.max(2 * handleSize, startHeight + (int) (event.getRawY() - downY));
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        setTranslationX(startTranslationX + (width - startWidth) / 2f);
        setTranslationY(startTranslationY + (height - startHeight) / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (moved || Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                    select();
                }
                break;
        }
        return true;
    }
}

/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps), a vendor map renderer with
 * native code that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

/** A fragment whose plain view stands for the map; taps on it reach the map's gesture listeners. */
public class SupportMapFragment extends Fragment {
    private final TencentMap map = new TencentMap();

    public TencentMap getMap() {
        return map;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        GestureDetector detector = new GestureDetector(inflater.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only single taps reach the listeners here, where the SDK's map also reports the
                // interface's other gestures.
                for (TencentMapGestureListener listener : map.gestureListeners) {
                    listener.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        return view;
    }
}

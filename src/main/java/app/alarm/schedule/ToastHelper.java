/*
 * Shows short custom toasts through one Toast shared in static fields. initToast must run first:
 * it stores the activity and creates the Toast, and showToast and cancelToast throw
 * UninitializedPropertyAccessException when it has not run. Each showToast inflates a fresh custom
 * layout, puts the message in it in white and shows it through the same Toast near the bottom of
 * the screen. cancelToast hides that Toast.
 */
package app.alarm.schedule;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.alarm.view.ViewIds;

import com.pelvevan.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A helper class that simplifies the implementation of Toast messages.
 */
public final class ToastHelper {
    public static Activity activity;
    public static LayoutInflater layoutInflater;
    public static Toast toast;
    public static final ToastHelper.Companion Companion = new ToastHelper.Companion((DefaultConstructorMarker) null);


    public static final class Companion {
        /**
         * Initialize the Toast.
         * @param activity the activity the Toast is created for
         */
        public final void initToast(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            ToastHelper.setActivity(activity);
            // Calling this again replaces the shared Toast, so later showToast and cancelToast
            // calls act only on the newest one.
            ToastHelper.setToast(new Toast(activity));
        }


        /**
         * Shows the Toast.
         * @param activity the activity used to inflate the Toast layout
         * @param message The message body of the Toast
         */
        public final void showToast(Activity activity, String message) {
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(message, "message");
            // The inflater is built again and stored again on every call.
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(context)");
            ToastHelper.setLayoutInflater(layoutInflater);

            // The parent passed in is the custom_toast_layout view looked up in the activity; the
            // inflated layout becomes the Toast's view below.
            View layout = layoutInflater.inflate(R.layout.custom_toast_layout, (ViewGroup) activity.findViewById(R.id.custom_toast_layout));
            Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
            TextView messageView = layout.findViewById(ViewIds.custom_toast_message);
            messageView.setTextColor(Color.WHITE);
            messageView.setText(message);
            Toast currentToast = ToastHelper.getToast();
            if (currentToast == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toast");
                throw null;
            }

            // Duration, gravity and view are set on every call because one Toast object carries
            // each message in turn.
            currentToast.setDuration(Toast.LENGTH_SHORT);

            int xOffset = 0;
            // Toast offsets are in pixels, so 20 lifts the toast 20 px above the bottom edge on
            // any screen density.
            int yOffset = 20;
            currentToast.setGravity(Gravity.BOTTOM, xOffset, yOffset);
            currentToast.setView(layout);
            currentToast.show();
        }


        public final void cancelToast() {
            Toast currentToast = ToastHelper.getToast();
            if (currentToast == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toast");
                throw null;
            }

            // Acts only on the shared Toast, so it hides whatever showToast displayed last.
            currentToast.cancel();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Activity getActivity() {
        return ToastHelper.activity;
    }

    public static final void setActivity(Activity activity) {
        ToastHelper.activity = activity;
    }

    public static final LayoutInflater getLayoutInflater() {
        return ToastHelper.layoutInflater;
    }

    public static final void setLayoutInflater(LayoutInflater inflater) {
        ToastHelper.layoutInflater = inflater;
    }

    public static final Toast getToast() {
        return ToastHelper.toast;
    }

    public static final void setToast(Toast toast) {
        ToastHelper.toast = toast;
    }
}

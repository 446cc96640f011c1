/*
 * Binds one theme picker list item. The constructor finds the theme image, sizes it to the given
 * screen height and width, loads a shake animation, and installs a click listener. bind stores the
 * item's model and context and loads the theme drawable with Glide, using full disk caching. A tap
 * on an item whose model reports an inactive theme shakes the row and logs an analytics event.
 * Every tap then reports the adapter position to the PageChangeListener. bind must run before the
 * first tap, because the click handler reads the model.
 */
package ui.theme.picker;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.alarm.view.ViewIds;
import app.ui.callback.PageChangeListener;
import app.alarm.schedule.Analytics;

import com.pelvevan.R;
import com.pelvevan.model.ThemeItemModel;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePickerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView themeImage;
    public Context context;
    public final Animation shakeAnimation;
    /**
     * Null until bind runs; getThemeModel throws if it is read before then.
     */
    public ThemeItemModel themeModel;

    public ThemePickerViewHolder(View view, final PageChangeListener itemClickListener, Context context, int screenHeight, int screenWidth) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
        ImageView imageView = view.findViewById(ViewIds.theme_image);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "view.theme_image");
        this.themeImage = imageView;
        // Loaded once per holder and replayed on each inactive tap.
        this.shakeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.shake);

        // The sizing lookups are limited to the item child, then search for the theme image inside
        // it.
        View find = view.findViewById(ViewIds.item);
        Intrinsics.checkExpressionValueIsNotNull(find, "view.item");
        ImageView image = find.findViewById(ViewIds.theme_image);
        Intrinsics.checkExpressionValueIsNotNull(image, "view.item.theme_image");
        image.getLayoutParams().height = screenHeight;

        View find2 = view.findViewById(ViewIds.item);
        Intrinsics.checkExpressionValueIsNotNull(find2, "view.item");
        ImageView image2 = find2.findViewById(ViewIds.theme_image);
        Intrinsics.checkExpressionValueIsNotNull(image2, "view.item.theme_image");
        image2.getLayoutParams().width = screenWidth;

        this.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // An inactive theme shakes when tapped
                if (!getThemeModel(ThemePickerViewHolder.this).getActiveTheme()) {
                    ThemePickerViewHolder.this.itemView.startAnimation(getShakeAnimation(ThemePickerViewHolder.this));
                    Analytics.INSTANCE.onInactiveThemeClicked(getContext());
                }
                // Reached for active and inactive themes alike, so selection still happens after a
                // shake.
                itemClickListener.onPageSelected(ThemePickerViewHolder.this.getAdapterPosition());
            }
        });
    }

    public static final Animation getShakeAnimation(ThemePickerViewHolder holder) {
        return holder.shakeAnimation;
    }

    /**
     * Throws UninitializedPropertyAccessException when bind has not yet set themeModel.
     */
    public static final ThemeItemModel getThemeModel(ThemePickerViewHolder holder) {
        ThemeItemModel themeItemModel = holder.themeModel;
        if (themeItemModel != null) {
            return themeItemModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("themeModel");
        throw null;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void bind(ThemeItemModel themeItemModel, Context context) {
        Intrinsics.checkParameterIsNotNull(themeItemModel, "themeItemModel");
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        // Replaces the constructor's context, so later inactive-tap analytics use the latest bound
        // context.
        this.context = context;
        this.themeModel = themeItemModel;
        // The resource id is boxed so Glide loads it as a drawable resource; DiskCacheStrategy.ALL
        // caches it on disk.
        Glide.with(context).asDrawable().load(Integer.valueOf(themeItemModel.getThemeResourceId())).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.themeImage);
    }
}

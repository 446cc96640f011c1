/*
 * Binds one theme preview list item. The constructor finds the item layout and the theme image,
 * sizes that image to the given screen height and width, and forwards every tap's adapter position
 * to the PageChangeListener. bind stores the model and loads the theme drawable with Glide's
 * default caching. Unlike the picker holder, a tap plays no animation and logs no analytics.
 */
package ui.theme.preview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.alarm.view.ViewIds;
import app.ui.callback.PageChangeListener;

import com.pelvevan.model.ThemeItemModel;

import kotlin.jvm.internal.Intrinsics;

public class ThemePreviewViewHolder extends RecyclerView.ViewHolder {

    public final ImageView themeImage;
    public ThemeItemModel themeModel;
    /**
     * Kept so that both size adjustments look up the image within this layout.
     */
    public ConstraintLayout itemLayout;

    public ThemePreviewViewHolder(View itemView, final PageChangeListener itemClickListener, int screenHeight, int screenWidth) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "view");
        Intrinsics.checkParameterIsNotNull(itemClickListener, "itemClickListener");
        ImageView imageView = itemView.findViewById(ViewIds.theme_image);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "view.theme_image");
        this.themeImage = imageView;
        ConstraintLayout layout = itemView.findViewById(ViewIds.item);
        Intrinsics.checkExpressionValueIsNotNull(layout, "view.item");
        this.itemLayout = layout;

        // The height and width are set on the image found inside the item layout, in two separate
        // lookups.
        ImageView image = layout.findViewById(ViewIds.theme_image);
        Intrinsics.checkExpressionValueIsNotNull(image, "item.theme_image");
        image.getLayoutParams().height = screenHeight;

        ImageView image2 = this.itemLayout.findViewById(ViewIds.theme_image);
        Intrinsics.checkExpressionValueIsNotNull(image2, "item.theme_image");
        image2.getLayoutParams().width = screenWidth;

        // No model check happens here, so a tap works even before bind has run.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                itemClickListener.onPageSelected(ThemePreviewViewHolder.this.getAdapterPosition());
            }
        });
    }

    public ImageView getThemeImage() {
        return this.themeImage;
    }

    /**
     * Only rejects null; the context is not stored anywhere in this class.
     */
    public void setContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "<set-?>");
    }

    public void setThemeModel(ThemeItemModel themeItemModel) {
        Intrinsics.checkParameterIsNotNull(themeItemModel, "<set-?>");
        this.themeModel = themeItemModel;
    }

    public final void bind(ThemeItemModel themeItemModel, Context context) {
        Intrinsics.checkParameterIsNotNull(themeItemModel, "themeItemModel");
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        setContext(context);
        setThemeModel(themeItemModel);
        // No disk cache strategy is set here, so Glide's default applies.
        Glide.with(context).asDrawable().load(Integer.valueOf(themeItemModel.getThemeResourceId())).into(getThemeImage());
    }
}

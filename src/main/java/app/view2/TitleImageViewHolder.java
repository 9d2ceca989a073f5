/*
 * Holds one RecyclerView row with a title, subtitle and image, whose views are looked up once when
 * the holder is created. bind shows each part only when it has a value and sets it to GONE
 * otherwise. A recycled row therefore never shows text or an image left over from an earlier bind.
 */
package app.view2;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;

public final class TitleImageViewHolder extends RecyclerView.ViewHolder
{
	private final Context context;
	private final AppCompatTextView titleView;
	private final AppCompatTextView subtitleView;
	private final AppCompatImageView imageView;

	public TitleImageViewHolder(@NonNull final View itemView)
	{
		super(itemView);
		// Kept so bind can reach resources when loading the drawable.
		this.context = itemView.getContext();
		titleView = itemView.findViewById(R.id.fontText);
		subtitleView = itemView.findViewById(R.id.downloadText);
		imageView = itemView.findViewById(R.id.customImage);
	}

	public void bind(@Nullable String title, @Nullable String subtitle, @DrawableRes int image)
	{
		if(title != null)
		{
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		else
		{
			titleView.setVisibility(View.GONE);
		}

		if(subtitle != null)
		{
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subtitle);
		}
		else
		{
			subtitleView.setVisibility(View.GONE);
		}

		// -1 means no image; any other value must be a drawable resource id, loaded with no theme.
		if(image != -1)
		{
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), image, null));
		}
		else
		{
			imageView.setVisibility(View.GONE);
		}

	}
}

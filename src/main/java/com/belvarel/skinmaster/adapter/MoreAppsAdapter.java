/*
 * Lists other apps to promote. Each row shows a name, highlighted against the current search text
 * when there is one, an HTML description, and an icon loaded from a URL or drawn as a round letter
 * badge. The download button opens the app's store page with a referrer that names this package as
 * its campaign source, then records a tracking event. filterText only stores the term, and it
 * shows on the next bind.
 */
package com.belvarel.skinmaster.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.belvarel.skinmaster.InitClass;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.lib.GetTheme;
import com.lanrario.ReferrerBuilder;

import java.util.List;
import java.util.Random;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    private List<ItemList> items;
    private Context mContext;
    private String search = "";
    public MoreAppsAdapter(Context context, List<ItemList> itemList) {
        this.items = itemList;
        this.mContext = context;
    }
    /**
     * An empty search, the initial value, shows names without highlighting.
     */
    public void filterText(String search){
        this.search = search;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapps_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemList item = items.get(position);
        if (search.equals("")){
            holder.name.setText(item.getName());
        }else{
            holder.name.setText(formatString(item.getName(),search));
        }
        // The name color follows the current theme in InitClass.theme, resolved to a color
        // resource by GetTheme.
        holder.name.setTextColor(ContextCompat.getColor(mContext, GetTheme.getColor(InitClass.theme)));
        String desc = item.getDetail();
        // The overload that takes a mode exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.description.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));  // for 24 api and more
        } else {
            holder.description.setText(Html.fromHtml(desc));  // or for older api
        }

        if (item.getImage() != null){
            UrlImageViewHelper.setUrlDrawable(holder.icon, item.getImage());
        }else{
            // With no image URL, the icon is a round badge of the name's first character in the
            // holder's random color. An empty name throws here.
            String firstLetter = Character.toString(item.getName().charAt(0));
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(firstLetter, holder.color);
            holder.icon.setImageDrawable(drawable);
        }
        ReferrerBuilder referrerBuilder = new ReferrerBuilder();
        referrerBuilder.setCampaignSource(mContext.getPackageName());
        // The referrer is rebuilt on every bind and appended as &referrer=... to both the store
        // URL and the web URL.
        final String referrer = "&referrer="+referrerBuilder.makeReferrer();
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the market: scheme first. If no app handles it,
                    // ActivityNotFoundException falls back to the same page over https.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + item.getPackages()+referrer)));
                } catch (ActivityNotFoundException ignored) {
                    mContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + item.getPackages()+referrer)));
                }
                // The tracking event is sent after either launch attempt.
                InitClass.trackView("Download "+item.getName()+" - MoreApps View");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected TextView name;
        protected int color;
        protected TextView description;
        protected ImageView icon;
        protected Button download;
        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            name = view.findViewById(R.id.name);
            Random rnd = new Random();
            // The color is picked once per holder as a random opaque RGB value, so a recycled
            // holder keeps its badge color across different items.
            color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            description = view.findViewById(R.id.description);
            icon = view.findViewById(R.id.image);
            download = view.findViewById(R.id.download);
        }
    }
    /**
     * Marks every case-insensitive match of search in blue, resuming after each match.
     */
    private Spannable formatString(final String text, final String search) {
        // For example, text "Skin Master" with search "s" gets spans [0,1) and [7,8).
        // onBindViewHolder calls this only with a non-empty search. The loop relies on that,
        // because an empty match would leave i where it was.
        final Spannable spanStr = new SpannableString(text);
        int i = 0;
        while (i < text.length()) {
            i = text.toLowerCase().indexOf(search.toLowerCase(), i);

            if (i == -1)
                break; // no more occurrence found

            final int j = i + search.length();
            final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.BLUE);
            spanStr.setSpan(highlightSpan, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = j; // start next occurrence search after the last one
        }

        return spanStr;
    }
}

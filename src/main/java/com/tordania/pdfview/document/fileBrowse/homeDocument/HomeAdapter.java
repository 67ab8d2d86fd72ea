/*
 * Home-screen adapter that binds three item kinds: a directory row that opens its entry, a radar
 * row whose divider and subtitle follow the session's recently-icon flag, and a prompt row with
 * clear-all and label-filter buttons. The constructor registers a FileChangeReceiver for
 * "_tag_intent" with the local broadcast manager, so selected paths follow renames and deletes,
 * and unregisterReceiver() must be called to undo this. Prompt rows read from payloads which part
 * to refresh, so a partial notify can update only the title or only the buttons.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.binding.FolderHeaderBaseBinding;
import com.tordania.pdfview.document.binding.RadarItemBinding;
import com.tordania.pdfview.document.binding.ThreeColumnItemBinding;
import com.tordania.pdfview.document.model.item.DirectoryEntry;
import com.tordania.pdfview.document.model.item.PromptEntry;
import com.tordania.pdfview.document.model.item.RadarEntry;
import com.tordania.pdfview.document.fileBrowse.adapter.BaseDocumentAdapter;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.util.DeviceChecks;
import com.tordania.pdfview.share.util.SafeParser;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseDocumentAdapter {
    private BroadcastReceiver fileChangeReceiver = new FileChangeReceiver(this);
    private SafeClickListener actionListener = new LabelFilterClickListener(this);
    SafeClickListener listener;

    public HomeAdapter(Activity activity, boolean checkable) {
        super(activity, checkable);
        // The receiver stays registered with the application-wide manager until
        // unregisterReceiver() runs.
        LocalBroadcastManager.getInstance(activity.getApplication())
                .registerReceiver(fileChangeReceiver, new IntentFilter("_tag_intent"));
    }

    public void setListener(SafeClickListener listener) {
        this.listener = listener;
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity.getApplication()).unregisterReceiver(fileChangeReceiver);
    }

    @Override
    protected void bindDirectoryItem(RadarItemBinding binding, DirectoryEntry item, List<Object> payloads) {
        if (item != null) {
            binding.titleText.setText(item.summary);
            binding.getRoot().setOnClickListener(new HomeItemClickListener(this, item));
        }
    }

    @Override
    protected void bindRadarItem(FolderHeaderBaseBinding binding, RadarEntry item, List<Object> payloads) {
        if (item != null) {
            // selected is overwritten from the session on every bind, so the session flag alone
            // decides whether the divider and subtitle show.
            item.selected = UserSession.getInstance().isRecentlyIconShown();
            binding.titleText.setText(item.position);
            binding.divider.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
            binding.subtitleText.setVisibility(item.selected ? View.VISIBLE : View.GONE);

            binding.getRoot().setOnClickListener(new RecentClickListener(this));

            if (item.selected) {
                binding.subtitleText.setText(item.label);
            }
        }
    }

    @Override
    protected void bindPromptItem(ThreeColumnItemBinding binding, PromptEntry item, List<Object> payloads) {
        if (item != null) {
            // A full bind with no payloads counts as a request for both parts: position 0 asks for
            // the title, position 1 for the buttons.
            if (payloads == null || payloads.isEmpty()) {
                payloads = new ArrayList<>();
                payloads.add(PromptEntry.filterStyle);
                payloads.add(PromptEntry.defaultState);
            }

            // Each payload is compared through its string form parsed to an int, with
            // Integer.MIN_VALUE as the fallback.
            if (SafeParser.parseIntOrDefault(payloads.get(0).toString(), Integer.MIN_VALUE) == PromptEntry.filterStyle) {
                if (!TextUtils.isEmpty(item.title))
                    binding.leftText.setText(item.title);
            }

            // The buttons part is read only from position 1, so a one-element payload list
            // refreshes the title alone.
            if (payloads.size() > 1 && SafeParser.parseIntOrDefault(payloads.get(1).toString(), Integer.MIN_VALUE) == PromptEntry.defaultState) {
                if (item.showClearAll) {
                    binding.rightText1.setVisibility(View.VISIBLE);
                    binding.lineView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.clearAllLabel))
                        binding.rightText1.setText(item.clearAllLabel);

                    binding.rightText1.setOnClickListener(new HomeSelectAllClickListener(this));
                } else {
                    binding.rightText1.setVisibility(View.GONE);
                    binding.lineView.setVisibility(View.GONE);
                }

                if (item.enabled) {
                    binding.rightText2.setVisibility(View.VISIBLE);
                    binding.rightText2.setOnClickListener(actionListener);

                    if (!TextUtils.isEmpty(item.filterLabel))
                        binding.rightText2.setText(item.filterLabel);

                    // Integer.MIN_VALUE in iconRes means no icon, and any drawable set by an
                    // earlier bind stays on the view.
                    if (item.iconRes != Integer.MIN_VALUE) {
                        Drawable drawable = activity.getResources().getDrawable(item.iconRes);
                        // setTintList exists only from Lollipop on, so older devices show the icon
                        // untinted while the text colour below still changes.
                        if (DeviceChecks.isAtLeastLollipop()) {
                            drawable.setTintList(
                                    activity.getResources().getColorStateList(item.expanded ? R.color.public_theme_blue_select : R.color.public_theme_gray));
                        }
                        binding.rightText2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }

                    // Icon tint and text share one colour: blue while expanded, grey otherwise.
                    binding.rightText2.setTextColor(activity.getResources().getColor(item.expanded ? R.color.public_theme_blue_select : R.color.public_theme_gray));
                } else {
                    binding.rightText2.setVisibility(View.GONE);
                }
            }
        }
    }
}

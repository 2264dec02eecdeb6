/*
 * Link span that stands inside a text, drawn in the theme color without underline; a tap opens the
 * stored URL and title in WebViewActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvirel.sla.R;

/**
 * A link inside a text: shown in the theme color without underline; a tap opens its page.
 */
public class LinkSpan extends ClickableSpan {
    /**
     * Context used to start the web page; the span keeps it for as long as the text holding the
     * span lives.
     */
    private final Context context;
    private final String url;
    private final String title;

    public LinkSpan(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        com.selvirel.sla.modules.web.WebViewActivity.openActivity(context, url, title);
    }

    /**
     * Replaces the default link look, which would use the text's link color and an underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ResourceUtils.getColor(R.color.theme_color));
        ds.setUnderlineText(false);
    }
}

/*
 * Prepares HTML fragments for display in a WebView and sets WebView options. Both htmlForMat
 * overloads stretch images to full width, rewrite every pixel font-size, prepend a viewport meta
 * tag when none seems present, and put a style block first. They differ only in the size they use:
 * AppContext.HTML_TEXT_SIZE with a fixed 14px style, or the fontsize argument.
 */
package com.zaldavan.volunteer.manager.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zaldavan.volunteer.manager.AppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用来格式化html的工具
 */

public class HtmlUtils {


    /**
     * 展示网页
     */
    public static String htmlForMat(String content) {
        try {
            content = content.replaceAll("<img", "<img style=\"width: 100%; text-align:center\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The lookbehind only matches digits that directly follow "font-size:" plus up to 8
            // spaces. The whitespace count is bounded because Java lookbehind needs a bounded
            // length. "font-size: 18px" becomes the new size, while em, pt or decimal values such
            // as "12.5px" are left unchanged.
            Pattern pat = Pattern.compile("(?<=font-size:\\s{0,8})[0-9]+px");
            Matcher mat = pat.matcher(content);
            // The whole "NNpx" match is replaced by this value, so HTML_TEXT_SIZE must include its
            // own unit.
            content = mat.replaceAll(AppContext.HTML_TEXT_SIZE);
        } catch (Exception e) {

        }

        // Any occurrence of "meta", even in body text, stops the viewport tag from being added.
        if (!content.contains("meta")) {
            String str1 = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"/>";
            content = str1 + content;
        }
        String style = "<style> p,div,span,a{font-size: 14px;}</style>";
        // The style block is prepended last, so the final order is style, then meta, then content.
        content = style + content;
        return content;
    }

    /**
     * 展示网页
     */
    public static String htmlForMat(String content, int fontsize) {
        try {
            content = content.replaceAll("<img", "<img style=\"width: 100%; text-align:center\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Pattern pat = Pattern.compile("(?<=font-size:\\s{0,8})[0-9]+px");
            Matcher mat = pat.matcher(content);
            // Here the unit is added to fontsize; 16 turns "font-size:20px" into "font-size:16px".
            content = mat.replaceAll(fontsize + "px");
        } catch (Exception e) {

        }

        if (!content.contains("meta")) {
            String str1 = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"/>";
            content = str1 + content;
        }
        String style = "<style> p,div,span,a{font-size: " + fontsize + "px;}</style>";
        content = style + content;
        return content;
    }


    /**
     * Wide viewport together with overview mode fits the page to the screen width, and
     * single-column layout with zoom turned off keeps the text reflowed.
     */
    public static void setWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }


}

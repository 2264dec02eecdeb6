/*
 * Loads and queries subtitle data. It copies asset trees to external storage and parses subtitle
 * text into ordered lists of SRT entries. It finds the current, previous or next entry for a
 * playback time and shows an entry's text in a TextView with optional underline spans. parseSrt
 * and loadSrtFromAssets both set the shared static durationMs to the end time of the last entry
 * they produced. The lookups assume the list is in ascending time order, as the parsers build it.
 * showSubtitleAt chains findCurrentSrt into highlightSubtitle.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvirel.sla.R;
import com.selvirel.sla.model.SRT;
import com.selvirel.sla.ui.view.SelectWordTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SrtUtils {

    /**
     * End time in milliseconds of the last entry parsed. It is left unchanged when a parse yields
     * no entries, so it can still hold an earlier file's value.
     */
    public static long durationMs;

    /**
     * Treats a non-empty list() result as a directory and recurses into each child, mirroring the
     * tree under external storage. Anything else is opened as a file and copied in 1024-byte
     * chunks. Every exception is caught and printed, so a failed copy gives the caller no signal.
     */
    public static void copyAssets(Context context, String oldPath, String newPath) {
        try {
            String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(Environment.getExternalStorageDirectory(), newPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // At the asset root oldPath is "", so children are named without a leading
                    // separator.
                    if (!oldPath.equals("")) {
                        copyAssets(context, oldPath + File.separator + fileName, newPath + File.separator + fileName);

                    } else {
                        copyAssets(context, fileName, newPath + File.separator + fileName);
                    }
                }
            } else {//如果是文件
                File file = new File(Environment.getExternalStorageDirectory(), newPath);
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                    }
                    fos.flush();//刷新缓冲区
                } finally {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks are separated by blank lines, and a block's lines are joined with "@" as
     * index@time@text. The list is cleared first. A block that throws, or has no text line, is
     * dropped, and the remaining blocks are still parsed.
     */
    public static void parseSrt(String content, ArrayList<SRT> list, String encoding) {
        list.clear();
        if (!TextUtils.isEmpty(content)) {
            // Adding blank lines gives the last block a terminating empty line, so it is flushed
            // like the others.
            if (!content.endsWith("\n")) {
                content += "\n\n";
            }
            final StringBuffer buffer = new StringBuffer();
            // The -1 limit keeps trailing empty strings, so a file ending in a newline still
            // produces the final blank element that flushes its last block.
            String[] arr = content.split("\n",-1);
            for (int i = 0; i < arr.length; ++i) {
                try {
                    if (arr[i].equals("") || arr[i].trim().length() <= 0) {
                        String subContent[] = buffer.toString().split("@");
                        // At least index, time and one text line are required; shorter blocks are
                        // discarded when the buffer is cleared below.
                        if (subContent.length >= 3) {
                            SRT srt = new SRT();
                            String srtTime = subContent[1];
                            if (!TextUtils.isEmpty(subContent[0])) {
                                // U+FEFF characters are removed so an index at the start of the
                                // file still parses as a number.
                                int index = Integer.parseInt(subContent[0].trim().replaceAll("\ufeff", ""));
                                srt.setIndex(index);
                            }
                            // Fixed offsets expect "HH:MM:SS,mmm --> HH:MM:SS,mmm". Example:
                            // "00:01:02,500 --> 00:01:04,000" gives begin 60000 + 2000 + 500 =
                            // 62500 and end 64000 milliseconds.
                            int beginHour = Integer.parseInt(srtTime.substring(0, 2));
                            int beginMin = Integer.parseInt(srtTime.substring(3, 5));
                            int beginSecond = Integer.parseInt(srtTime.substring(6, 8));
                            int beginMicSecond = Integer.parseInt(srtTime.substring(9, 12));
                            int beginTime = beginHour * 3600 * 1000 + beginMin * 60 * 1000 + beginSecond * 1000 + beginMicSecond;
                            int endHour = Integer.parseInt(srtTime.substring(17, 19).trim());
                            int endMin = Integer.parseInt(srtTime.substring(20, 22).trim());
                            int endSecond = Integer.parseInt(srtTime.substring(23, 25).trim());
                            // substring(26) takes the rest of the time line, and trim drops any
                            // trailing whitespace before parsing.
                            int endMicSecond = Integer.parseInt(srtTime.substring(26).trim());
                            int endTime = endHour * 3600 * 1000 + endMin * 60 * 1000 + endSecond * 1000 + endMicSecond;
                            StringBuffer stringBuffer = new StringBuffer();
                            // Text lines are trimmed and concatenated with no separator, so a
                            // two-line entry becomes one line. Text that itself contained "@" was
                            // split on it and rejoins without it.
                            for(int j = 2 ; j < subContent.length; ++j){
                                stringBuffer.append( subContent[j].trim().replaceAll("　","").replaceAll("\ufeff",""));
                            }
                            String srtBody = stringBuffer.toString();
                            if (srtBody.endsWith("\n")) {
                                srtBody = stringBuffer.substring(0, stringBuffer.length() - 1);
                            }
                            srt.setBeginTime(beginTime);
                            srt.setEndTime(endTime);
                            srt.setSrtBody(srtBody);
                            list.add(srt);
                        }
                        buffer.delete(0, buffer.length());
                    } else {
                        // Each non-blank line is queued with an "@" so the block can be split back
                        // into index, time and text.
                        buffer.append(arr[i]).append("@");
                    }
                } catch (Exception e) {
                    // malformed entries are skipped
                    buffer.delete(0, buffer.length());
                }
            }
            if (list.size() > 0) {
                durationMs = list.get(list.size() - 1).getEndTime();
            }
        }
    }

    /**
     * Variant that reads a UTF-8 asset line by line and appends to list without clearing it. Times
     * keep whole seconds only: "00:01:02,500" gives 62000. Text lines are joined with "\n". Only
     * an exactly empty line ends a block, so a last block with no blank line after it is not
     * added. I/O exceptions are printed, while a parse failure on a malformed time is not caught
     * here.
     */
    public static void loadSrtFromAssets(Context context, String path, ArrayList<SRT> list) {
        BufferedReader reader = null;
        try {
            final InputStream inputStream = context.getAssets().open(path);
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String str = null;
            StringBuffer buffer = new StringBuffer();
            while ((str = reader.readLine()) != null) {
                if (!str.equals("")) {
                    buffer.append(str);
                    buffer.append("@");
                } else {
                    final String[] arr = buffer.toString().split("@");
                    if (arr.length < 3) {
                        buffer.delete(0, buffer.length());
                        continue;
                    } else {
                        final SRT srt = new SRT();
                        final String srtTime = arr[1];
                        final int beginHour = Integer.parseInt(srtTime.substring(0, 2));
                        final int beginMin = Integer.parseInt(srtTime.substring(3, 5));
                        final int beginSecond = Integer.parseInt(srtTime.substring(6, 8));
                        final int beginTime = beginHour * 3600 * 1000 + beginMin * 60 * 1000 + beginSecond * 1000;
                        final int endHour = Integer.parseInt(srtTime.substring(17, 19));
                        final int endMin = Integer.parseInt(srtTime.substring(20, 22));
                        final int endSecond = Integer.parseInt(srtTime.substring(23, 25));
                        final int endTime = endHour * 3600 * 1000 + endMin * 60 * 1000 + endSecond * 1000;
                        String srtBody = "";
                        for (int i = 2; i < arr.length; ++i) {
                            srtBody += arr[i] + "\n";
                        }
                        // Removes the "\n" added after the last text line.
                        srtBody = srtBody.substring(0, srtBody.length() - 1);
                        srt.setBeginTime(beginTime);
                        srt.setEndTime(endTime);
                        srt.setSrtBody(srtBody);
                        list.add(srt);
                        buffer.delete(0, buffer.length());
                    }
                }
            }
            if (list.size() > 0) {
                durationMs = list.get(list.size() - 1).getEndTime();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" for empty input and the input unchanged when nothing parses. Otherwise it rejoins
     * entry text, breaking a line only after one ending in "." or "?" or longer than 30
     * characters. Example: bodies "Hello" and "world." become "Helloworld.\n". Calling it also
     * updates durationMs through parseSrt.
     */
    public static String reflowText(String srtText,String encoding){
        if (!TextUtils.isEmpty(srtText)) {
            ArrayList<SRT> srtList = new ArrayList<>();
            StringBuilder srtStr = new StringBuilder();
            SrtUtils.parseSrt(srtText,srtList,encoding);
            if(srtList.size()>0) {
                for (SRT srt : srtList){
                    srtStr.append(srt.getSrtBody()+"\n");
                }
                String[] enArr = srtStr.toString().split("\n",-1);
                srtStr.delete(0,srtStr.length());
                for(int i =0;i<enArr.length;++i){
                    srtStr.append(enArr[i]);
                    if(enArr[i].endsWith(".") || enArr[i].endsWith("?") || enArr[i].length()>30){
                        srtStr.append("\n");
                    }
                }
                srtText = srtStr.toString();
            }
            return srtText;
        }
        return "";
    }

    public static void showSubtitleAt(long timeMs, TextView textView, ArrayList<SRT> allSrt, List<String> highlightTextList, boolean isHighlightSubtitlesWord) {
        SRT srt = SrtUtils.findCurrentSrt(timeMs, allSrt);
        highlightSubtitle(srt, textView, highlightTextList, isHighlightSubtitlesWord);
    }

    /**
     * Half-open match: begin <= time < end. Time 0, a time in a gap, before the first entry or
     * after the last returns null. Example with [1000,2000) and [3000,4000): 2500 gives null, and
     * 3500 passes entry 0 and returns entry 1.
     */
    public static SRT findCurrentSrt(long timeMs, final ArrayList<SRT> list) {
        if (timeMs == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); ++i) {
            final SRT s = list.get(i);
            if (timeMs >= s.getBeginTime() && timeMs < s.getEndTime()) {
                return s;
            }
            if (i < list.size() - 1 && timeMs > s.getEndTime() && timeMs < list.get(i + 1).getBeginTime() || i == list.size() - 1 && timeMs > s.getEndTime()) {
                return null;
            }
            // For entries after the first this always continues. For the first it stops with null
            // only when the time precedes its begin.
            if (i != 0 || timeMs >= s.getBeginTime()) {
                continue;
            }
            return null;
        }
        return null;
    }

    /**
     * Uses an inclusive end. Inside entry i it returns entry i - 1, or null for the first. In the
     * gap after entry i, or after the last entry, it returns entry i. Example with [1000,2000] and
     * [3000,4000]: 3500 and 2500 both return the first entry.
     */
    public static SRT findPreviousSrt(long timeMs, final ArrayList<SRT> list) {
        if (timeMs == 0) {
            return null;
        }
        for (int i = 0; i < list.size(); ++i) {
            final SRT s = list.get(i);
            if (timeMs >= s.getBeginTime() && timeMs <= s.getEndTime()) {
                if (i != 0) {
                    return list.get(i - 1);
                }
                return null;
            } else if (i == 0 && timeMs < s.getBeginTime()) {
                return null;
            } else {
                if ((i < list.size() - 1 && timeMs > s.getEndTime() && timeMs < list.get(i + 1).getBeginTime()) || (i == list.size() - 1 && timeMs > s.getEndTime())) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, time 0 is not special. Before the first entry it returns the
     * first. Inside entry i or in the gap after it, it returns entry i + 1. Inside or after the
     * last it returns null. Example: 1500 or 2500 with the lists above returns the second entry.
     */
    public static SRT findNextSrt(long timeMs, final ArrayList<SRT> list) {
        for (int i = 0; i < list.size(); ++i) {
            final SRT s = list.get(i);
            if (timeMs >= s.getBeginTime() && timeMs <= s.getEndTime()) {
                if (i == list.size() - 1) {
                    return null;
                }
                return list.get(i + 1);
            } else {
                if (i == 0 && timeMs < s.getBeginTime()) {
                    return list.get(i);
                }
                if (i < list.size() - 1 && timeMs > s.getEndTime() && timeMs < list.get(i + 1).getBeginTime()) {
                    return list.get(i + 1);
                }
                if (i == list.size() - 1 && timeMs > s.getEndTime()) {
                    return null;
                }
            }
        }
        return null;
    }
    /**
     * Checks each character against the range U+4E00 to U+9FA5, stopping at the first miss. An
     * empty string yields TRUE.
     */
    public static Boolean isAllChinese(String str) {
        for (int i = 0; i < str.length(); i++) {
            boolean b = Pattern.matches("[\u4E00-\u9FA5]", str.substring(i, i + 1));
            if (!b) {
                return b;
            }
        }
        return Boolean.TRUE;
    }
    /**
     * With highlighting on, a non-empty word list and an entry, each contained word gets a dashed
     * underline at the range the view reports. A null or [0,0] range counts as not found. The view
     * is cast to SelectWordTextView, so another TextView type throws here. If no span was set, the
     * plain body is shown.
     */
    public static void highlightSubtitle(SRT srt, TextView subtitlesView, List<String> highlightTextList, boolean isHighlightSubtitlesWord) {
        if (isHighlightSubtitlesWord && null != highlightTextList && highlightTextList.size() > 0 && null != srt) {
            boolean hasHighlightText = false;
            SpannableString ss = new SpannableString(srt.getSrtBody());
            for (String highlightText : highlightTextList) {
                if (srt.getSrtBody().contains(highlightText)) {
                    int[] spanIndex = ((SelectWordTextView) subtitlesView).findWordRange(srt.getSrtBody(), highlightText);
                    if (null != spanIndex && !(spanIndex[0] == 0 && spanIndex[1] == 0)) {
                        // The span ends one before the reported end unless that end is 0.
                        ss.setSpan(new DashedUnderlineSpan(ResourceUtils.getColor(R.color.white), highlightText), spanIndex[0], spanIndex[1] > 0 ? spanIndex[1] - 1 : spanIndex[1], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        hasHighlightText = true;
                    }
                }
            }
            if (hasHighlightText) {
                subtitlesView.setVisibility(View.VISIBLE);
                subtitlesView.setText(ss);
                return;
            }
        }
        // A null entry only clears the text and leaves the view's visibility as it was.
        if (null != srt) {
            subtitlesView.setVisibility(View.VISIBLE);
        }
        subtitlesView.setText(null != srt ? srt.getSrtBody() : "");
    }
}

/*
 * Stores the user's chosen source and target translation languages, their language codes and their
 * flag codes, each as one string in its own private SharedPreferences file. Every setter opens
 * that file, writes through the shared editor field and applies. The matching getter reads the
 * same file and key. Until a setter has run, it falls back to a fixed default: English, en or GB
 * on the source side, Amharic or am on the target side.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class TranslationPrefs {
    public final Context context;
    /**
     * Replaced on every setter call, so it only holds the editor of the most recently written
     * file.
     */
    public SharedPreferences.Editor editor;

    public TranslationPrefs(Context context){
        this.context = context;
    }

    /**
     * The file name and key are the same string, and a setter and its getter must use that exact
     * string to stay linked.
     */
    public final void setTranslationFrom(String key){
        SharedPreferences sharedPre = context.getSharedPreferences("setTranslationFrom", Context.MODE_PRIVATE);
        editor = sharedPre.edit();
        editor.putString("setTranslationFrom", key);
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate getter call already sees the new value.
        editor.apply();
    }

    public final String getTranslationFrom(){
        SharedPreferences sharedPre = context.getSharedPreferences("setTranslationFrom", Context.MODE_PRIVATE);
        return sharedPre.getString("setTranslationFrom", "English");
    }

    public final void setTranslationFromCode(String key){
        // The string here starts with "get" even in the setter; getTranslationFromCode reads the
        // same string.
        SharedPreferences sharedPre = context.getSharedPreferences("getTranslationFromCode", Context.MODE_PRIVATE);
        editor = sharedPre.edit();
        editor.putString("getTranslationFromCode", key);
        editor.apply();
    }

    public final String getTranslationFromCode(){
        return context.getSharedPreferences("getTranslationFromCode", Context.MODE_PRIVATE).getString("getTranslationFromCode", "en");
    }

    public final String getTranslationToCode(){
        return context.getSharedPreferences("setTranslationToCode", Context.MODE_PRIVATE).getString("setTranslationToCode", "am");
    }

    public final void setTranslationTo(String key){
        SharedPreferences sharedPre = context.getSharedPreferences("getTranslationTo", Context.MODE_PRIVATE);
        editor = sharedPre.edit();
        editor.putString("getTranslationTo", key);
        editor.apply();
    }

    public final String getTranslationTo(){
        SharedPreferences sharedPre = context.getSharedPreferences("getTranslationTo", Context.MODE_PRIVATE);
        return sharedPre.getString("getTranslationTo", "Amharic");
    }

    public final void setTranslationToCode(String key){
        SharedPreferences sharedPre = context.getSharedPreferences("setTranslationToCode", Context.MODE_PRIVATE);
        editor = sharedPre.edit();
        editor.putString("setTranslationToCode", key);
        editor.apply();
    }

    public final void setFlagCodeFrom(String key){
        SharedPreferences sharedPre = context.getSharedPreferences("setFlagCodeFrom", Context.MODE_PRIVATE);
        editor = sharedPre.edit();
        editor.putString("setFlagCodeFrom", key);
        editor.apply();
    }

    public final String getFlagCodeFrom(){
        SharedPreferences sharedPre = context.getSharedPreferences("setFlagCodeFrom", Context.MODE_PRIVATE);
        return sharedPre.getString("setFlagCodeFrom", "GB");
    }

    /**
     * Stored under "getFlagCodeTo", the string getFlagCodeTo reads.
     */
    public final void setFlagCodeTo(String key){
        SharedPreferences sharedPre = context.getSharedPreferences("getFlagCodeTo", Context.MODE_PRIVATE);
        editor = sharedPre.edit();
        editor.putString("getFlagCodeTo", key);
        editor.apply();
    }

    public final String getFlagCodeTo(){
        SharedPreferences sharedPre = context.getSharedPreferences("getFlagCodeTo", Context.MODE_PRIVATE);
        // Defaults to "ET" (Ethiopia, for Amharic) before the first setFlagCodeTo call, while
        // getFlagCodeFrom defaults to "GB".
        return sharedPre.getString("getFlagCodeTo", "ET");
    }
}

/*
 * Maps a chat message to a short type label and, for text messages, cuts the text out of the
 * string form of its body.
 */
package com.obnolia.chain;

import com.hyphenate.chat.EMMessage;

public class MessageUtils {
    public static String getMessageType(EMMessage message){
        String type = "";
        switch (message.getType()) {
            case VOICE:
                type = "voice";
                break;
            case IMAGE:
                type = "img";
                break;
            case TXT:
                type = "text";
                break;
            // Types other than VOICE, IMAGE and TXT get an empty label, so getMessageText returns
            // an empty string for them.
            default:
                break;
        }
        return type;
    }

    public static String getMessageText(EMMessage message){
        String text = "";
        String matchText = message.getBody().toString();
        String messageType = getMessageType(message);
        switch (messageType) {
            case "voice":
                break;
            case "img":
                break;
            case "text":
                if(!isEmptyStr(matchText)){
                    int index = matchText.indexOf(":");
                    // This skips two characters after the first colon and drops the last
                    // character. For a string like txt:"hi" (length 8, colon at 3), the substring
                    // runs from 5 to 7 and gives hi.
                    text = matchText.substring(index + 2, matchText.length() - 1);
                }

                break;
        }
        return text;
    }

    public static boolean isEmptyStr(String str){
        // str must not be null. The length check gives the same answer as the equals check.
        if(str.equals("") || str.length() == 0){
            return true;
        }
        return false;
    }
}

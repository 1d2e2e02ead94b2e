/*
 * Builds request bodies as maps keyed by the server's field names, with one static factory per
 * call. Each method uses an anonymous HashMap subclass with an instance initializer, so the
 * parameters are captured and put in as the map is built. Because the methods are static, these
 * maps capture no outer instance.
 */
package com.peldevia.gamebox.data.model.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;

public class MainApiPostJsonBuilder {

    public static Map<String, Object> start(String uuid) {
        return new HashMap<String, Object>() {{
            put("id", uuid);
        }};
    }

    public static Map<String, Object> like(String room_id) {
        return new HashMap<String, Object>() {{
            put("room_id", room_id);
        }};
    }

    public static Map<String, Object> bi(@Field("type") String type, @Field("game_id") int game_id) {
        return new HashMap<String, Object>() {{
            put("type", type);
            put("game_id", game_id);
        }};
    }

    /**
     * game_id and score come in as strings, so this map holds only String values.
     */
    public static Map<String, String> submitComment(String game_id,
                                                   String content,
                                                   String score) {
        return new HashMap<String, String>() {{
            put("game_id", game_id);
            put("content", content);
            put("score", score);
        }};
    }

    /**
     * Null arguments are left out entirely, so a caller can send only the nickname or only the
     * avatar; with both null the map is empty.
     */
    public static Map<String, String> nicknameAvatar(String nickname,
                                                  String avatar) {
        return new HashMap<String, String>() {{
            if (nickname != null) {
                put("nickname", nickname);
            }
            if (avatar != null) {
                put("avatar", avatar);
            }
        }};
    }

    public static Map<String, Object> submitFeedback(String game_name,
                                                    String contact,
                                                    List<String> content,
                                                    List<String> images) {
        return new HashMap<String, Object>() {{
            put("game_name", game_name);
            put("content", content);
            // Contact is added only when it has non-whitespace text: "  " is dropped, while " a "
            // is sent as is, untrimmed.
            if (contact != null && !TextUtils.isEmpty(contact.trim())) {
                put("contact", contact);
            }
            // images must not be null, since size() is called on it; an empty list leaves the key
            // out rather than sending an empty array.
            if (images.size() > 0) {
                put("images", images);
            }
        }};
    }

    public static Map<String, Object> applyRebate(int gameId,
                                                String gameAccount,
                                                String contact,
                                                String recharge_date,
                                                float recharge_money) {
        return new HashMap<String, Object>() {{
            put("game_id", gameId);
            put("game_account", gameAccount);
            put("contact", contact);
            put("recharge_date", recharge_date);
            // Stored boxed as a Float, unlike the all-String values in submitComment.
            put("recharge_money", recharge_money);
        }};
    }

    public static Map<String, Object> gameId(int gameId) {
        return new HashMap<String, Object>() {{
            put("game_id", gameId);
        }};
    }

    public static Map<String, Object> giftpackageId(int gid) {
        return new HashMap<String, Object>() {{
            // The key is giftpackage_id even though the parameter is named gid.
            put("giftpackage_id", gid);
        }};
    }

    public static Map<String, String> star(String commentId) {
        return new HashMap<String, String>() {{
            put("comment_id", commentId);
        }};
    }

}

/*
 * Maps Android layout resource ids to data-binding objects built from views inflated from those
 * layouts. A static SparseIntArray turns each of 70 R.layout ids into an index from 1 to 70.
 * getDataBinder switches on that index, checks the root view's tag string and constructs the
 * matching binding with the given component and view. getLayoutId goes the other way, from a tag
 * string back to an R.layout id. The table, the switch cases and the tag strings have to agree,
 * because a layout found in the table but carrying a missing or different tag ends in an exception
 * instead of a null result.
 */
package com.peldevia.gamebox;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.gamebox.binding.FragmentBindKeywordBindingImpl;
import com.peldevia.gamebox.binding.FragmentBindPackageBindingImpl;
import com.peldevia.gamebox.binding.FragmentCommentEditBindingImpl;
import com.peldevia.gamebox.binding.FragmentCommentTabBindingImpl;
import com.peldevia.gamebox.binding.FragmentDetailPageBindingImpl;
import com.peldevia.gamebox.binding.FragmentDlManagerBindingImpl;
import com.peldevia.gamebox.binding.FragmentFeedBackBindingImpl;
import com.peldevia.gamebox.binding.FragmentFilterBindingImpl;
import com.peldevia.gamebox.binding.FragmentFilterPageBindingImpl;
import com.peldevia.gamebox.binding.FragmentGameDetailBindingImpl;
import com.peldevia.gamebox.binding.FragmentGiftDetailBindingImpl;
import com.peldevia.gamebox.binding.FragmentGiftsBindingImpl;
import com.peldevia.gamebox.binding.FragmentHomeBindingImpl;
import com.peldevia.gamebox.binding.ActivityMainBindingImpl;
import com.peldevia.gamebox.binding.FragmentHomeHeaderBindingImpl;
import com.peldevia.gamebox.binding.FragmentMyGameBindingImpl;
import com.peldevia.gamebox.binding.FragmentNewsDetailBindingImpl;
import com.peldevia.gamebox.binding.FragmentPersonalBindingImpl;
import com.peldevia.gamebox.binding.FragmentPhotoViewerBindingImpl;
import com.peldevia.gamebox.binding.FragmentPlayerBindingImpl;
import com.peldevia.gamebox.binding.FragmentProfileBindingImpl;
import com.peldevia.gamebox.binding.FragmentRankBindingImpl;
import com.peldevia.gamebox.binding.FragmentSearchBindingImpl;
import com.peldevia.gamebox.binding.FragmentSettingBindingImpl;
import com.peldevia.gamebox.binding.FragmentWebViewerBindingImpl;
import com.peldevia.gamebox.binding.GiftHotLayoutBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleHorizontalCollectionBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleHorizontalCommonBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleHorizontalDlmanagerBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleHorizontalDlmanagerHeaderBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleHorizontalPlayingBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleHorizontalUpdatemanagerBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleOnlyTitleBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleVerticalDifferentColorBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleVerticalWithRechargeBindingImpl;
import com.peldevia.gamebox.binding.ItemApkStyleVerticalWithSizeBindingImpl;
import com.peldevia.gamebox.binding.ItemCommentContentBindingImpl;
import com.peldevia.gamebox.binding.ItemCommentHeaderBindingImpl;
import com.peldevia.gamebox.binding.ItemContactBindingImpl;
import com.peldevia.gamebox.binding.ItemDetailGiftListBindingImpl;
import com.peldevia.gamebox.binding.ActivitySplashBindingImpl;
import com.peldevia.gamebox.binding.ItemFeedbackImageAddBindingImpl;
import com.peldevia.gamebox.binding.ItemFeedbackImageShowBindingImpl;
import com.peldevia.gamebox.binding.ItemFeedbackTypeListBindingImpl;
import com.peldevia.gamebox.binding.ItemGameActivityBindingImpl;
import com.peldevia.gamebox.binding.ItemGameNewsBindingImpl;
import com.peldevia.gamebox.binding.ItemGiftContentBindingImpl;
import com.peldevia.gamebox.binding.ItemGiftsHotTabBindingImpl;
import com.peldevia.gamebox.binding.ItemHomeMenuBindingImpl;
import com.peldevia.gamebox.binding.ItemMyCommentListBindingImpl;
import com.peldevia.gamebox.binding.ItemMyRebateBindingImpl;
import com.peldevia.gamebox.binding.ItemRankContentListBindingImpl;
import com.peldevia.gamebox.binding.ItemRankHeaderItemBindingImpl;
import com.peldevia.gamebox.binding.ItemRankHeaderListBindingImpl;
import com.peldevia.gamebox.binding.ItemSearchHotBindingImpl;
import com.peldevia.gamebox.binding.ItemSearchResultGameBindingImpl;
import com.peldevia.gamebox.binding.LayoutTopViewBindingImpl;
import com.peldevia.gamebox.binding.MainEmptyLayoutBindingImpl;
import com.peldevia.gamebox.binding.MainErrorLayoutBindingImpl;
import com.peldevia.gamebox.binding.ActvityUpdateBindingImpl;
import com.peldevia.gamebox.binding.BlockHome1ChoiceBindingImpl;
import com.peldevia.gamebox.binding.BlockHome2WeekHotBindingImpl;
import com.peldevia.gamebox.binding.BlockHome3NewTopBindingImpl;
import com.peldevia.gamebox.binding.BlockHome4NewShouFaBindingImpl;
import com.peldevia.gamebox.binding.BlockHome5LastBindingImpl;
import com.peldevia.gamebox.binding.DialogDlApkBindingImpl;
import com.peldevia.gamebox.binding.DialogReceiveGiftsBindingImpl;
import com.peldevia.gamebox.binding.FragmentAboutUsBindingImpl;
import com.peldevia.gamebox.binding.FragmentActivityDetailBindingImpl;
import com.peldevia.gamebox.binding.FragmentApplyRebateBindingImpl;

/**
 * Overrides the lookups of the data-binding library's DataBinderMapper for this package's layouts.
 * The class declares no instance fields, so an instance carries no state of its own. Both
 * getDataBinder forms read the shared static table, which the class loader fills before any method
 * can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // layout resource id -> internal index used by getDataBinder
  private static final SparseIntArray layoutIds = new SparseIntArray(70);

  static {
    // Runs once when the class loads. Indexes start at 1 because SparseIntArray.get returns 0 for
    // an absent key, and getDataBinder reads 0 as "not one of these layouts". The values must stay
    // distinct, and each needs a case label in getDataBinder. The keys are the same R.layout
    // constants that getLayoutId returns. The initial capacity of 70 equals the number of put
    // calls here, so the array does not have to grow.
    layoutIds.put(R.layout.item_apk_style_horizontal_playing, 1);
    layoutIds.put(R.layout.item_gift_content, 2);
    layoutIds.put(R.layout.fragment_filter, 3);
    layoutIds.put(R.layout.actvity_update, 4);
    // The order of these put calls does not matter. SparseIntArray keeps its keys sorted itself
    // and finds them by binary search, so entries may be reordered or appended as long as each
    // index value stays paired with its layout.
    layoutIds.put(R.layout.block_home_3_new_top, 5);
    layoutIds.put(R.layout.item_rank_content_list, 6);
    layoutIds.put(R.layout.fragment_game_detail, 7);
    layoutIds.put(R.layout.item_apk_style_horizontal_dlmanager_header, 8);
    // Index numbers are unrelated to the layout names: block_home_1_choice is 9,
    // block_home_3_new_top is 5 and block_home_5_last is 21. Find a layout's case by the index
    // given here, not by guessing from its name.
    layoutIds.put(R.layout.block_home_1_choice, 9);
    layoutIds.put(R.layout.item_apk_style_vertical_with_recharge, 10);
    layoutIds.put(R.layout.block_home_4_new_shou_fa, 11);
    layoutIds.put(R.layout.fragment_setting, 12);
    layoutIds.put(R.layout.item_apk_style_horizontal_common, 13);
    layoutIds.put(R.layout.item_my_comment_list, 14);
    layoutIds.put(R.layout.fragment_about_us, 15);
    layoutIds.put(R.layout.fragment_home_header, 16);
    layoutIds.put(R.layout.item_comment_header, 17);
    layoutIds.put(R.layout.dialog_dl_apk, 18);
    layoutIds.put(R.layout.item_apk_style_horizontal_collection, 19);
    layoutIds.put(R.layout.item_rank_header_item, 20);
    layoutIds.put(R.layout.block_home_5_last, 21);
    // Worked example: a view inflated from activity_main gives
    // layoutIds.get(R.layout.activity_main) = 22. getDataBinder then runs case 22 and, if the tag
    // is "layout/activity_main_0", returns a new ActivityMainBindingImpl.
    layoutIds.put(R.layout.activity_main, 22);
    layoutIds.put(R.layout.item_detail_gift_list, 23);
    layoutIds.put(R.layout.fragment_activity_detail, 24);
    layoutIds.put(R.layout.item_my_rebate, 25);
    layoutIds.put(R.layout.item_game_activity, 26);
    layoutIds.put(R.layout.block_home_2_week_hot, 27);
    layoutIds.put(R.layout.fragment_filter_page, 28);
    layoutIds.put(R.layout.fragment_photo_viewer, 29);
    layoutIds.put(R.layout.gift_hot_layout, 30);
    layoutIds.put(R.layout.item_comment_content, 31);
    layoutIds.put(R.layout.fragment_gifts, 32);
    layoutIds.put(R.layout.fragment_bind_keyword, 33);
    layoutIds.put(R.layout.fragment_comment_tab, 34);
    layoutIds.put(R.layout.fragment_my_game, 35);
    layoutIds.put(R.layout.fragment_home, 36);
    layoutIds.put(R.layout.fragment_comment_edit, 37);
    layoutIds.put(R.layout.item_search_hot, 38);
    layoutIds.put(R.layout.item_gifts_hot_tab, 39);
    layoutIds.put(R.layout.activity_splash, 40);
    layoutIds.put(R.layout.item_home_menu, 41);
    layoutIds.put(R.layout.item_apk_style_vertical_with_size, 42);
    layoutIds.put(R.layout.main_error_layout, 43);
    layoutIds.put(R.layout.fragment_search, 44);
    layoutIds.put(R.layout.dialog_receive_gifts, 45);
    layoutIds.put(R.layout.layout_top_view, 46);
    layoutIds.put(R.layout.fragment_rank, 47);
    layoutIds.put(R.layout.fragment_web_viewer, 48);
    layoutIds.put(R.layout.item_feedback_type_list, 49);
    layoutIds.put(R.layout.item_feedback_image_show, 50);
    layoutIds.put(R.layout.item_feedback_image_add, 51);
    layoutIds.put(R.layout.item_rank_header_list, 52);
    // item_apk_style_horizontal_dlmanager (53) and item_apk_style_horizontal_dlmanager_header (8)
    // are separate layouts with separate indexes and separate binding classes, despite the shared
    // prefix.
    layoutIds.put(R.layout.item_apk_style_horizontal_dlmanager, 53);
    layoutIds.put(R.layout.fragment_apply_rebate, 54);
    layoutIds.put(R.layout.fragment_dl_manager, 55);
    layoutIds.put(R.layout.item_search_result_game, 56);
    layoutIds.put(R.layout.fragment_player, 57);
    layoutIds.put(R.layout.fragment_personal, 58);
    layoutIds.put(R.layout.fragment_bind_package, 59);
    layoutIds.put(R.layout.item_game_news, 60);
    layoutIds.put(R.layout.fragment_detail_page, 61);
    layoutIds.put(R.layout.fragment_profile, 62);
    layoutIds.put(R.layout.fragment_feed_back, 63);
    layoutIds.put(R.layout.fragment_gift_detail, 64);
    layoutIds.put(R.layout.item_apk_style_vertical_different_color, 65);
    layoutIds.put(R.layout.item_apk_style_horizontal_updatemanager, 66);
    layoutIds.put(R.layout.main_empty_layout, 67);
    layoutIds.put(R.layout.item_contact, 68);
    layoutIds.put(R.layout.fragment_news_detail, 69);
    // 70 is the highest index in use. A new layout would take 71 and needs three matching edits: a
    // put here, a case 71 with its tag string in getDataBinder, and a tag case in getLayoutId. The
    // capacity passed to the SparseIntArray can be raised along with it.
    layoutIds.put(R.layout.item_apk_style_only_title, 70);
  }

  /**
   * Builds the binding for a layout whose root is a single view. Returns null when layoutId is not
   * in the table. For a known layout it returns a newly constructed binding if the view's tag
   * equals that layout's "layout/<name>_0" string, and throws otherwise. Nothing is cached here,
   * so two calls for the same view construct two binding objects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in the static block yields 0. That fails the test below and drops
    // through to the final return null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts may carry any tag,
      // null included, without causing an error here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot be matched to its case, so this throws before the
        // switch. The type is RuntimeException, while a wrong tag below throws
        // IllegalArgumentException, its subclass, so a caller catching RuntimeException sees both
        // failures.
        throw new RuntimeException("view must have a tag");
      }
      // The index selects the layout, and the tag comparison inside the case then confirms that
      // the view's tag belongs to that same layout. The literal sits on the left of equals, so a
      // tag that is not a String compares false and reaches the IllegalArgumentException instead
      // of causing a ClassCastException.
      switch(localizedLayoutId) {
        // Each case below repeats this shape: an exact, case-sensitive string comparison, then
        // either a constructor call or an IllegalArgumentException whose message names the layout
        // and appends the tag received. Example: R.layout.item_apk_style_horizontal_playing maps
        // to 1. With tag "layout/item_apk_style_horizontal_playing_0" this returns
        // ItemApkStyleHorizontalPlayingBindingImpl. With "layout/item_gift_content_0" it throws,
        // even though that tag would pass case 2.
        case 1: {
          if ("layout/item_apk_style_horizontal_playing_0".equals(tag)) {
            return new ItemApkStyleHorizontalPlayingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_horizontal_playing is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/item_gift_content_0".equals(tag)) {
            return new ItemGiftContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_content is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        // The tag repeats the resource name exactly, spelling included. Renaming the
        // actvity_update layout therefore means changing the R.layout key, this literal, the
        // message text and the getLayoutId case together; changing only some of them makes this
        // case throw.
        case 4: {
          if ("layout/actvity_update_0".equals(tag)) {
            return new ActvityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actvity_update is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/block_home_3_new_top_0".equals(tag)) {
            return new BlockHome3NewTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_home_3_new_top is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/item_rank_content_list_0".equals(tag)) {
            return new ItemRankContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_content_list is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/fragment_game_detail_0".equals(tag)) {
            return new FragmentGameDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_detail is invalid. Received: " + tag);
        }
        // Because the comparison is exact, the tag "layout/item_apk_style_horizontal_dlmanager_0"
        // does not pass here, since it belongs to case 53. A header-layout view carrying that tag
        // would throw.
        case 8: {
          if ("layout/item_apk_style_horizontal_dlmanager_header_0".equals(tag)) {
            return new ItemApkStyleHorizontalDlmanagerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_horizontal_dlmanager_header is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/block_home_1_choice_0".equals(tag)) {
            return new BlockHome1ChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_home_1_choice is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/item_apk_style_vertical_with_recharge_0".equals(tag)) {
            return new ItemApkStyleVerticalWithRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_vertical_with_recharge is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/block_home_4_new_shou_fa_0".equals(tag)) {
            return new BlockHome4NewShouFaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_home_4_new_shou_fa is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // A case body ends in either return or throw, so control never falls through into the next
        // case. The throw runs only when the tag differs from the literal.
        case 13: {
          if ("layout/item_apk_style_horizontal_common_0".equals(tag)) {
            return new ItemApkStyleHorizontalCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_horizontal_common is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/item_my_comment_list_0".equals(tag)) {
            return new ItemMyCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_comment_list is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/fragment_home_header_0".equals(tag)) {
            return new FragmentHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_header is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/item_comment_header_0".equals(tag)) {
            return new ItemCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_header is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/dialog_dl_apk_0".equals(tag)) {
            return new DialogDlApkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dl_apk is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/item_apk_style_horizontal_collection_0".equals(tag)) {
            return new ItemApkStyleHorizontalCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_horizontal_collection is invalid. Received: " + tag);
        }
        // item_rank_header_item (20) and item_rank_header_list (52) are distinct layouts, and a
        // tag belonging to one of them makes the other's case throw.
        case 20: {
          if ("layout/item_rank_header_item_0".equals(tag)) {
            return new ItemRankHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_header_item is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/block_home_5_last_0".equals(tag)) {
            return new BlockHome5LastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_home_5_last is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/item_detail_gift_list_0".equals(tag)) {
            return new ItemDetailGiftListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_gift_list is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_activity_detail_0".equals(tag)) {
            return new FragmentActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity_detail is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/item_my_rebate_0".equals(tag)) {
            return new ItemMyRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_rebate is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/item_game_activity_0".equals(tag)) {
            return new ItemGameActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_activity is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/block_home_2_week_hot_0".equals(tag)) {
            return new BlockHome2WeekHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_home_2_week_hot is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_filter_page_0".equals(tag)) {
            return new FragmentFilterPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_page is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_photo_viewer_0".equals(tag)) {
            return new FragmentPhotoViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_viewer is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/gift_hot_layout_0".equals(tag)) {
            return new GiftHotLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_hot_layout is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/item_comment_content_0".equals(tag)) {
            return new ItemCommentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_content is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_gifts_0".equals(tag)) {
            return new FragmentGiftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gifts is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_bind_keyword_0".equals(tag)) {
            return new FragmentBindKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_keyword is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_comment_tab_0".equals(tag)) {
            return new FragmentCommentTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_tab is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_my_game_0".equals(tag)) {
            return new FragmentMyGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_game is invalid. Received: " + tag);
        }
        // The constructors receive the same component and view that were passed in. This method
        // passes component on as given, without a null check of its own.
        case 36: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_comment_edit_0".equals(tag)) {
            return new FragmentCommentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_edit is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/item_search_hot_0".equals(tag)) {
            return new ItemSearchHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_hot is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/item_gifts_hot_tab_0".equals(tag)) {
            return new ItemGiftsHotTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gifts_hot_tab is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/item_home_menu_0".equals(tag)) {
            return new ItemHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/item_apk_style_vertical_with_size_0".equals(tag)) {
            return new ItemApkStyleVerticalWithSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_vertical_with_size is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/main_error_layout_0".equals(tag)) {
            return new MainErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_error_layout is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/dialog_receive_gifts_0".equals(tag)) {
            return new DialogReceiveGiftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_receive_gifts is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/layout_top_view_0".equals(tag)) {
            return new LayoutTopViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_view is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/fragment_web_viewer_0".equals(tag)) {
            return new FragmentWebViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_viewer is invalid. Received: " + tag);
        }
        // Cases 49 to 51 cover three item_feedback_* layouts whose tags differ only in their
        // middle words. Comparing the whole string keeps them apart, whereas a prefix test on
        // "layout/item_feedback_" would accept all three.
        case 49: {
          if ("layout/item_feedback_type_list_0".equals(tag)) {
            return new ItemFeedbackTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_type_list is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/item_feedback_image_show_0".equals(tag)) {
            return new ItemFeedbackImageShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_image_show is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/item_feedback_image_add_0".equals(tag)) {
            return new ItemFeedbackImageAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_image_add is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/item_rank_header_list_0".equals(tag)) {
            return new ItemRankHeaderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank_header_list is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/item_apk_style_horizontal_dlmanager_0".equals(tag)) {
            return new ItemApkStyleHorizontalDlmanagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_horizontal_dlmanager is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/fragment_apply_rebate_0".equals(tag)) {
            return new FragmentApplyRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apply_rebate is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/fragment_dl_manager_0".equals(tag)) {
            return new FragmentDlManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dl_manager is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/item_search_result_game_0".equals(tag)) {
            return new ItemSearchResultGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_game is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/fragment_bind_package_0".equals(tag)) {
            return new FragmentBindPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_package is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/item_game_news_0".equals(tag)) {
            return new ItemGameNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_news is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/fragment_detail_page_0".equals(tag)) {
            return new FragmentDetailPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_page is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/fragment_feed_back_0".equals(tag)) {
            return new FragmentFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_back is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/fragment_gift_detail_0".equals(tag)) {
            return new FragmentGiftDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_detail is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/item_apk_style_vertical_different_color_0".equals(tag)) {
            return new ItemApkStyleVerticalDifferentColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_vertical_different_color is invalid. Received: " + tag);
        }
        // Case 67 is written before case 66. The order of labels in a Java switch does not affect
        // which one runs, so a lookup of 66 still reaches the
        // item_apk_style_horizontal_updatemanager case below.
        case 67: {
          if ("layout/main_empty_layout_0".equals(tag)) {
            return new MainEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_empty_layout is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/item_apk_style_horizontal_updatemanager_0".equals(tag)) {
            return new ItemApkStyleHorizontalUpdatemanagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_horizontal_updatemanager is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/fragment_news_detail_0".equals(tag)) {
            return new FragmentNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_detail is invalid. Received: " + tag);
        }
        // Highest index. A table index with no case label here, for example one added only to the
        // static block, matches nothing. It leaves the switch and returns null after the null-tag
        // check has already run.
        case 70: {
          if ("layout/item_apk_style_only_title_0".equals(tag)) {
            return new ItemApkStyleOnlyTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk_style_only_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts not in the table and for any index without a case. A null result means
    // this mapper has no binding for the layout, and no exception is raised.
    return null;
  }

  /**
   * Form that receives several root views as an array. It checks but builds nothing. A null or
   * empty array returns null, and a known layout whose first view has no tag throws
   * RuntimeException. Every other input, known layouts included, returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Tested before indexing, so views[0] below cannot throw on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-for-unknown rule as the single-view form; unknown layouts
    // skip the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only to test it for null. Its value is not compared
      // with any layout tag, and later views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. Returns 0 for a null tag and for any string
   * not listed; 0 is not a valid Android resource id, so it serves as the not-found result. The
   * tag must match in full: "layout/fragment_home_0" returns R.layout.fragment_home, while
   * "layout/fragment_home" or "Layout/fragment_home_0" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is filtered out here to make
    // the method return 0 instead.
    if (tag == null) {
      return 0;
    }
    // The case order here differs from the static table and from getDataBinder. A String switch
    // picks its case by equals, so order has no effect, and a new tag can go anywhere in the list.
    switch(tag) {
      // Round-trip example: "layout/item_feedback_image_show_0" gives
      // R.layout.item_feedback_image_show. The table maps that id to 50, and case 50 of
      // getDataBinder accepts this same string as the view's tag.
      case "layout/item_feedback_image_show_0": {
        return com.peldevia.gamebox.R.layout.item_feedback_image_show;
      }
      case "layout/item_search_result_game_0": {
        return com.peldevia.gamebox.R.layout.item_search_result_game;
      }
      case "layout/item_apk_style_horizontal_dlmanager_header_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_horizontal_dlmanager_header;
      }
      case "layout/item_detail_gift_list_0": {
        return com.peldevia.gamebox.R.layout.item_detail_gift_list;
      }
      case "layout/item_feedback_type_list_0": {
        return com.peldevia.gamebox.R.layout.item_feedback_type_list;
      }
      case "layout/dialog_receive_gifts_0": {
        return com.peldevia.gamebox.R.layout.dialog_receive_gifts;
      }
      case "layout/item_apk_style_horizontal_dlmanager_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_horizontal_dlmanager;
      }
      case "layout/fragment_bind_keyword_0": {
        return com.peldevia.gamebox.R.layout.fragment_bind_keyword;
      }
      case "layout/fragment_about_us_0": {
        return com.peldevia.gamebox.R.layout.fragment_about_us;
      }
      case "layout/fragment_search_0": {
        return com.peldevia.gamebox.R.layout.fragment_search;
      }
      case "layout/block_home_1_choice_0": {
        return com.peldevia.gamebox.R.layout.block_home_1_choice;
      }
      case "layout/block_home_3_new_top_0": {
        return com.peldevia.gamebox.R.layout.block_home_3_new_top;
      }
      case "layout/item_game_activity_0": {
        return com.peldevia.gamebox.R.layout.item_game_activity;
      }
      case "layout/fragment_activity_detail_0": {
        return com.peldevia.gamebox.R.layout.fragment_activity_detail;
      }
      case "layout/fragment_gifts_0": {
        return com.peldevia.gamebox.R.layout.fragment_gifts;
      }
      case "layout/block_home_2_week_hot_0": {
        return com.peldevia.gamebox.R.layout.block_home_2_week_hot;
      }
      case "layout/fragment_home_0": {
        return com.peldevia.gamebox.R.layout.fragment_home;
      }
      case "layout/dialog_dl_apk_0": {
        return com.peldevia.gamebox.R.layout.dialog_dl_apk;
      }
      case "layout/fragment_detail_page_0": {
        return com.peldevia.gamebox.R.layout.fragment_detail_page;
      }
      case "layout/item_apk_style_only_title_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_only_title;
      }
      case "layout/fragment_apply_rebate_0": {
        return com.peldevia.gamebox.R.layout.fragment_apply_rebate;
      }
      case "layout/item_contact_0": {
        return com.peldevia.gamebox.R.layout.item_contact;
      }
      case "layout/fragment_rank_0": {
        return com.peldevia.gamebox.R.layout.fragment_rank;
      }
      case "layout/fragment_player_0": {
        return com.peldevia.gamebox.R.layout.fragment_player;
      }
      case "layout/item_my_comment_list_0": {
        return com.peldevia.gamebox.R.layout.item_my_comment_list;
      }
      case "layout/fragment_gift_detail_0": {
        return com.peldevia.gamebox.R.layout.fragment_gift_detail;
      }
      case "layout/main_empty_layout_0": {
        return com.peldevia.gamebox.R.layout.main_empty_layout;
      }
      case "layout/item_my_rebate_0": {
        return com.peldevia.gamebox.R.layout.item_my_rebate;
      }
      case "layout/item_feedback_image_add_0": {
        return com.peldevia.gamebox.R.layout.item_feedback_image_add;
      }
      case "layout/block_home_5_last_0": {
        return com.peldevia.gamebox.R.layout.block_home_5_last;
      }
      case "layout/item_apk_style_horizontal_updatemanager_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_horizontal_updatemanager;
      }
      case "layout/fragment_setting_0": {
        return com.peldevia.gamebox.R.layout.fragment_setting;
      }
      case "layout/main_error_layout_0": {
        return com.peldevia.gamebox.R.layout.main_error_layout;
      }
      // The fully qualified com.peldevia.gamebox.R.layout names refer to the same R class as the
      // bare R.layout keys in the static block, because this class is in package
      // com.peldevia.gamebox.
      case "layout/activity_main_0": {
        return com.peldevia.gamebox.R.layout.activity_main;
      }
      case "layout/fragment_web_viewer_0": {
        return com.peldevia.gamebox.R.layout.fragment_web_viewer;
      }
      case "layout/item_rank_content_list_0": {
        return com.peldevia.gamebox.R.layout.item_rank_content_list;
      }
      case "layout/fragment_photo_viewer_0": {
        return com.peldevia.gamebox.R.layout.fragment_photo_viewer;
      }
      case "layout/layout_top_view_0": {
        return com.peldevia.gamebox.R.layout.layout_top_view;
      }
      case "layout/item_search_hot_0": {
        return com.peldevia.gamebox.R.layout.item_search_hot;
      }
      case "layout/fragment_feed_back_0": {
        return com.peldevia.gamebox.R.layout.fragment_feed_back;
      }
      case "layout/item_home_menu_0": {
        return com.peldevia.gamebox.R.layout.item_home_menu;
      }
      case "layout/item_rank_header_item_0": {
        return com.peldevia.gamebox.R.layout.item_rank_header_item;
      }
      case "layout/item_rank_header_list_0": {
        return com.peldevia.gamebox.R.layout.item_rank_header_list;
      }
      case "layout/fragment_bind_package_0": {
        return com.peldevia.gamebox.R.layout.fragment_bind_package;
      }
      // Tag strings keep the underscores and digits of the layout name exactly, as in
      // "block_home_4_new_shou_fa". Any other spelling misses every case and returns 0.
      case "layout/block_home_4_new_shou_fa_0": {
        return com.peldevia.gamebox.R.layout.block_home_4_new_shou_fa;
      }
      case "layout/fragment_news_detail_0": {
        return com.peldevia.gamebox.R.layout.fragment_news_detail;
      }
      case "layout/fragment_comment_tab_0": {
        return com.peldevia.gamebox.R.layout.fragment_comment_tab;
      }
      case "layout/fragment_filter_0": {
        return com.peldevia.gamebox.R.layout.fragment_filter;
      }
      case "layout/fragment_my_game_0": {
        return com.peldevia.gamebox.R.layout.fragment_my_game;
      }
      case "layout/item_game_news_0": {
        return com.peldevia.gamebox.R.layout.item_game_news;
      }
      case "layout/fragment_home_header_0": {
        return com.peldevia.gamebox.R.layout.fragment_home_header;
      }
      case "layout/item_comment_header_0": {
        return com.peldevia.gamebox.R.layout.item_comment_header;
      }
      case "layout/item_gift_content_0": {
        return com.peldevia.gamebox.R.layout.item_gift_content;
      }
      case "layout/item_apk_style_horizontal_playing_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_horizontal_playing;
      }
      case "layout/fragment_comment_edit_0": {
        return com.peldevia.gamebox.R.layout.fragment_comment_edit;
      }
      case "layout/item_apk_style_horizontal_common_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_horizontal_common;
      }
      case "layout/fragment_filter_page_0": {
        return com.peldevia.gamebox.R.layout.fragment_filter_page;
      }
      case "layout/gift_hot_layout_0": {
        return com.peldevia.gamebox.R.layout.gift_hot_layout;
      }
      case "layout/fragment_dl_manager_0": {
        return com.peldevia.gamebox.R.layout.fragment_dl_manager;
      }
      case "layout/item_gifts_hot_tab_0": {
        return com.peldevia.gamebox.R.layout.item_gifts_hot_tab;
      }
      case "layout/item_apk_style_horizontal_collection_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_horizontal_collection;
      }
      case "layout/activity_splash_0": {
        return com.peldevia.gamebox.R.layout.activity_splash;
      }
      case "layout/item_apk_style_vertical_with_recharge_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_vertical_with_recharge;
      }
      case "layout/fragment_game_detail_0": {
        return com.peldevia.gamebox.R.layout.fragment_game_detail;
      }
      case "layout/item_apk_style_vertical_with_size_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_vertical_with_size;
      }
      case "layout/fragment_personal_0": {
        return com.peldevia.gamebox.R.layout.fragment_personal;
      }
      case "layout/item_comment_content_0": {
        return com.peldevia.gamebox.R.layout.item_comment_content;
      }
      case "layout/fragment_profile_0": {
        return com.peldevia.gamebox.R.layout.fragment_profile;
      }
      case "layout/actvity_update_0": {
        return com.peldevia.gamebox.R.layout.actvity_update;
      }
      // Last listed tag. Strings absent from this switch, including tags that follow the same
      // pattern for layouts outside this mapper, fall through to the return below.
      case "layout/item_apk_style_vertical_different_color_0": {
        return com.peldevia.gamebox.R.layout.item_apk_style_vertical_different_color;
      }
    }
    // An unmatched non-null tag gets 0, the same value as a null tag, so the result alone does not
    // tell the two cases apart.
    return 0;
  }
}

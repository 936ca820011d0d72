package com.lornelio.malt;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Holds two fixed lookup tables for data binding. One maps a layout tag to its layout resource id,
 * and the other maps a binding variable id to its name. Each table sits in its own nested holder
 * class, so the JVM fills a table only on the first access to its holder. Class initialization
 * also makes the filled table visible to every thread without extra locking. Nothing here writes
 * to either table after its static initializer finishes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout tags to layout resource ids.
  private static class LayoutIdLookup {
    /**
     * The initial capacity of 329 equals the number of entries put below. HashMap rounds it up to
     * a 512-slot table, and with the default 0.75 load factor it resizes only past 384 entries
     * (512 × 0.75 = 384). So the whole table loads without rehashing, and up to 55 more tags fit
     * before a rehash. If the list grows past 384, raise this number to keep that property.
     */
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(329);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", and each value is the matching
      // R.layout id boxed to Integer. The key stem and the R field must name the same file, so
      // renaming a layout means changing both halves of its line. Keys must be unique, because a
      // second put with the same key silently replaces the earlier id. HashMap ignores insertion
      // order, so the name order here only aids reading and where a new line goes has no effect on
      // lookups.
      idsByName.put("layout/act_add_baby_step_2_0", R.layout.act_add_baby_step_2);
      idsByName.put("layout/act_add_baby_step_3_0", R.layout.act_add_baby_step_3);
      idsByName.put("layout/act_add_first_baby_0", R.layout.act_add_first_baby);
      idsByName.put("layout/act_add_grade_0", R.layout.act_add_grade);
      idsByName.put("layout/act_add_grade_step_2_0", R.layout.act_add_grade_step_2);
      idsByName.put("layout/act_add_grow_album_0", R.layout.act_add_grow_album);
      idsByName.put("layout/act_add_institution_0", R.layout.act_add_institution);
      idsByName.put("layout/act_add_school_0", R.layout.act_add_school);
      idsByName.put("layout/act_baby_family_info_0", R.layout.act_baby_family_info);
      idsByName.put("layout/act_baby_graduate_0", R.layout.act_baby_graduate);
      idsByName.put("layout/act_baby_index_0", R.layout.act_baby_index);
      idsByName.put("layout/act_baby_index_v2_0", R.layout.act_baby_index_v2);
      idsByName.put("layout/act_baby_info_0", R.layout.act_baby_info);
      idsByName.put("layout/act_baby_info_4b_0", R.layout.act_baby_info_4b);
      idsByName.put("layout/act_baby_information_0", R.layout.act_baby_information);
      idsByName.put("layout/act_bind_institution_0", R.layout.act_bind_institution);
      idsByName.put("layout/act_clock_in_theme_detail_0", R.layout.act_clock_in_theme_detail);
      idsByName.put("layout/act_create_school_0", R.layout.act_create_school);
      idsByName.put("layout/act_duoluu_no_main_layout_0", R.layout.act_duoluu_no_main_layout);
      idsByName.put("layout/act_duoluu_no_person_layout_0", R.layout.act_duoluu_no_person_layout);
      idsByName.put("layout/act_edit_feed_0", R.layout.act_edit_feed);
      idsByName.put("layout/act_edit_grade_0", R.layout.act_edit_grade);
      idsByName.put("layout/act_edit_institution_0", R.layout.act_edit_institution);
      idsByName.put("layout/act_edit_school_0", R.layout.act_edit_school);
      idsByName.put("layout/act_evaluate_detail_0", R.layout.act_evaluate_detail);
      idsByName.put("layout/act_grade_index_0", R.layout.act_grade_index);
      idsByName.put("layout/act_grade_index_4b_0", R.layout.act_grade_index_4b);
      idsByName.put("layout/act_grade_index_4b_v2_0", R.layout.act_grade_index_4b_v2);
      idsByName.put("layout/act_grade_info_0", R.layout.act_grade_info);
      idsByName.put("layout/act_how_to_attention_baby_0", R.layout.act_how_to_attention_baby);
      idsByName.put("layout/act_id_card_verify_0", R.layout.act_id_card_verify);
      idsByName.put("layout/act_institution_index_0", R.layout.act_institution_index);
      idsByName.put("layout/act_live_play_back_4c_layout_0", R.layout.act_live_play_back_4c_layout);
      idsByName.put("layout/act_live_play_back_4play_layout_0", R.layout.act_live_play_back_4play_layout);
      idsByName.put("layout/act_live_play_back_layout_0", R.layout.act_live_play_back_layout);
      idsByName.put("layout/act_local_search_store_0", R.layout.act_local_search_store);
      idsByName.put("layout/act_my_follow_0", R.layout.act_my_follow);
      idsByName.put("layout/act_permissions_guide_0", R.layout.act_permissions_guide);
      idsByName.put("layout/act_pick_up_statistical_b_0", R.layout.act_pick_up_statistical_b);
      idsByName.put("layout/act_publish_feed_0", R.layout.act_publish_feed);
      idsByName.put("layout/act_publish_feed_v2_0", R.layout.act_publish_feed_v2);
      idsByName.put("layout/act_publish_grow_album_b_0", R.layout.act_publish_grow_album_b);
      idsByName.put("layout/act_publish_product_search_0", R.layout.act_publish_product_search);
      idsByName.put("layout/act_publish_punch_4b_0", R.layout.act_publish_punch_4b);
      idsByName.put("layout/act_publish_punch_4c_0", R.layout.act_publish_punch_4c);
      idsByName.put("layout/act_publish_single_feed_0", R.layout.act_publish_single_feed);
      idsByName.put("layout/act_publish_step_2_0", R.layout.act_publish_step_2);
      idsByName.put("layout/act_red_packet_0", R.layout.act_red_packet);
      idsByName.put("layout/act_report_appeal_layout_0", R.layout.act_report_appeal_layout);
      idsByName.put("layout/act_report_manage_layout_0", R.layout.act_report_manage_layout);
      idsByName.put("layout/act_scan_result_0", R.layout.act_scan_result);
      idsByName.put("layout/act_school_index_0", R.layout.act_school_index);
      idsByName.put("layout/act_school_index_new_0", R.layout.act_school_index_new);
      idsByName.put("layout/act_search_product_0", R.layout.act_search_product);
      idsByName.put("layout/act_select_baby_step_1_new_0", R.layout.act_select_baby_step_1_new);
      idsByName.put("layout/act_select_baby_step_2_0", R.layout.act_select_baby_step_2);
      idsByName.put("layout/act_select_product_0", R.layout.act_select_product);
      idsByName.put("layout/act_select_tab_product_0", R.layout.act_select_tab_product);
      idsByName.put("layout/act_small_target_detail_0", R.layout.act_small_target_detail);
      idsByName.put("layout/act_sms_verify_0", R.layout.act_sms_verify);
      idsByName.put("layout/act_tab_05_0", R.layout.act_tab_05);
      idsByName.put("layout/act_tab_feed_0", R.layout.act_tab_feed);
      idsByName.put("layout/act_tab_feed2_0", R.layout.act_tab_feed2);
      idsByName.put("layout/act_tab_main_0", R.layout.act_tab_main);
      idsByName.put("layout/act_tab_my_new_layout_0", R.layout.act_tab_my_new_layout);
      idsByName.put("layout/act_tab_my_new_layout_2_0", R.layout.act_tab_my_new_layout_2);
      idsByName.put("layout/act_topic_0", R.layout.act_topic);
      idsByName.put("layout/act_topic_square_0", R.layout.act_topic_square);
      idsByName.put("layout/act_user_info_0", R.layout.act_user_info);
      idsByName.put("layout/activity_chat_blank_list_0", R.layout.activity_chat_blank_list);
      idsByName.put("layout/activity_coupon_detail_0", R.layout.activity_coupon_detail);
      idsByName.put("layout/activity_feed_statistics_0", R.layout.activity_feed_statistics);
      idsByName.put("layout/activity_parent_child_interaction_0", R.layout.activity_parent_child_interaction);
      idsByName.put("layout/activity_parent_child_punch_statistics_c_0", R.layout.activity_parent_child_punch_statistics_c);
      idsByName.put("layout/choose_dialog_rv_item_0", R.layout.choose_dialog_rv_item);
      idsByName.put("layout/dialog_common_confirm_0", R.layout.dialog_common_confirm);
      idsByName.put("layout/dialog_common_confirm_v2_0", R.layout.dialog_common_confirm_v2);
      idsByName.put("layout/dialog_gb_date_attention_0", R.layout.dialog_gb_date_attention);
      idsByName.put("layout/dialog_punch_confirm_0", R.layout.dialog_punch_confirm);
      idsByName.put("layout/fragment_duoluu_discount_0", R.layout.fragment_duoluu_discount);
      idsByName.put("layout/fragment_duoluu_fans_0", R.layout.fragment_duoluu_fans);
      idsByName.put("layout/fragment_duoluu_shop_0", R.layout.fragment_duoluu_shop);
      idsByName.put("layout/fragment_duoluu_trends_0", R.layout.fragment_duoluu_trends);
      idsByName.put("layout/fragment_evaluate_detail_0", R.layout.fragment_evaluate_detail);
      idsByName.put("layout/fragment_live_play_back_0", R.layout.fragment_live_play_back);
      idsByName.put("layout/fragment_my_trends_0", R.layout.fragment_my_trends);
      idsByName.put("layout/fragment_publish_target_0", R.layout.fragment_publish_target);
      idsByName.put("layout/fragment_trends_target_hot_0", R.layout.fragment_trends_target_hot);
      idsByName.put("layout/frg_full_image_feed_0", R.layout.frg_full_image_feed);
      idsByName.put("layout/frg_full_video_feed_0", R.layout.frg_full_video_feed);
      // The key and the R field must match the layout file name exactly, including its spelling,
      // or the tag is not found. A tag absent from the map makes get return null, not 0, so a
      // caller has to check for null before unboxing the result to int.
      idsByName.put("layout/frg_full_vocie_feed_0", R.layout.frg_full_vocie_feed);
      idsByName.put("layout/frg_grow_album_baby_choose_0", R.layout.frg_grow_album_baby_choose);
      idsByName.put("layout/header_parenting_theme_info_0", R.layout.header_parenting_theme_info);
      idsByName.put("layout/include_all_evaluate_0", R.layout.include_all_evaluate);
      idsByName.put("layout/include_all_evaluate_append_content_0", R.layout.include_all_evaluate_append_content);
      idsByName.put("layout/include_all_evaluate_bottom_0", R.layout.include_all_evaluate_bottom);
      idsByName.put("layout/include_all_evaluate_content_0", R.layout.include_all_evaluate_content);
      idsByName.put("layout/include_all_evaluate_org_0", R.layout.include_all_evaluate_org);
      idsByName.put("layout/include_all_evaluate_product_0", R.layout.include_all_evaluate_product);
      idsByName.put("layout/include_auth_sign_layout_0", R.layout.include_auth_sign_layout);
      idsByName.put("layout/include_clock_in_header_0", R.layout.include_clock_in_header);
      idsByName.put("layout/include_evaluate_parise_layout_0", R.layout.include_evaluate_parise_layout);
      idsByName.put("layout/include_feed_detail_target_0", R.layout.include_feed_detail_target);
      idsByName.put("layout/include_feed_list_target_0", R.layout.include_feed_list_target);
      idsByName.put("layout/include_layout_feedbar_0", R.layout.include_layout_feedbar);
      idsByName.put("layout/include_ll_join_0", R.layout.include_ll_join);
      idsByName.put("layout/include_menu_my_duoluu_four_layout_0", R.layout.include_menu_my_duoluu_four_layout);
      idsByName.put("layout/include_no_evaluate_product_0", R.layout.include_no_evaluate_product);
      idsByName.put("layout/include_publish_feed_class_0", R.layout.include_publish_feed_class);
      idsByName.put("layout/include_publish_feed_date_0", R.layout.include_publish_feed_date);
      idsByName.put("layout/include_publish_feed_labels_0", R.layout.include_publish_feed_labels);
      idsByName.put("layout/include_publish_feed_music_0", R.layout.include_publish_feed_music);
      idsByName.put("layout/include_publish_feed_product_0", R.layout.include_publish_feed_product);
      idsByName.put("layout/include_publish_feed_punch_0", R.layout.include_publish_feed_punch);
      idsByName.put("layout/include_publish_grow_album_0", R.layout.include_publish_grow_album);
      idsByName.put("layout/include_publish_grow_album_b_0", R.layout.include_publish_grow_album_b);
      idsByName.put("layout/include_publish_punch_counts_0", R.layout.include_publish_punch_counts);
      idsByName.put("layout/include_publish_punch_grade_0", R.layout.include_publish_punch_grade);
      idsByName.put("layout/include_publish_punch_valid_date_0", R.layout.include_publish_punch_valid_date);
      idsByName.put("layout/include_publish_punch_visible_0", R.layout.include_publish_punch_visible);
      idsByName.put("layout/include_publisher_group_0", R.layout.include_publisher_group);
      idsByName.put("layout/include_small_target_detail_medal_0", R.layout.include_small_target_detail_medal);
      idsByName.put("layout/include_small_target_head_layout_0", R.layout.include_small_target_head_layout);
      idsByName.put("layout/include_spread_banner_layout_0", R.layout.include_spread_banner_layout);
      idsByName.put("layout/include_spread_my_guide_layout_0", R.layout.include_spread_my_guide_layout);
      idsByName.put("layout/include_spread_subject_layout_0", R.layout.include_spread_subject_layout);
      idsByName.put("layout/include_spread_website_layout_0", R.layout.include_spread_website_layout);
      idsByName.put("layout/include_topic_header_0", R.layout.include_topic_header);
      idsByName.put("layout/include_user_level_0", R.layout.include_user_level);
      idsByName.put("layout/item_all_evaluate_0", R.layout.item_all_evaluate);
      idsByName.put("layout/item_chat_current_file_0", R.layout.item_chat_current_file);
      idsByName.put("layout/item_circle_grade_not_publish_0", R.layout.item_circle_grade_not_publish);
      idsByName.put("layout/item_circle_grade_publish_0", R.layout.item_circle_grade_publish);
      idsByName.put("layout/item_comment_expand_0", R.layout.item_comment_expand);
      idsByName.put("layout/item_comment_level_one_0", R.layout.item_comment_level_one);
      idsByName.put("layout/item_comment_level_two_0", R.layout.item_comment_level_two);
      idsByName.put("layout/item_dolu_evaluate_0", R.layout.item_dolu_evaluate);
      idsByName.put("layout/item_dolu_product_0", R.layout.item_dolu_product);
      idsByName.put("layout/item_duoluu_evaluate_0", R.layout.item_duoluu_evaluate);
      idsByName.put("layout/item_feed_add_label_0", R.layout.item_feed_add_label);
      idsByName.put("layout/item_feed_label_0", R.layout.item_feed_label);
      idsByName.put("layout/item_feed_topic_label_0", R.layout.item_feed_topic_label);
      idsByName.put("layout/item_group_publisher_0", R.layout.item_group_publisher);
      idsByName.put("layout/item_grow_album_publish_0", R.layout.item_grow_album_publish);
      idsByName.put("layout/item_head_feed_0", R.layout.item_head_feed);
      idsByName.put("layout/item_music_bg_0", R.layout.item_music_bg);
      idsByName.put("layout/item_my_coupon_0", R.layout.item_my_coupon);
      idsByName.put("layout/item_my_tab_new_magic_0", R.layout.item_my_tab_new_magic);
      idsByName.put("layout/item_my_tab_product_select_0", R.layout.item_my_tab_product_select);
      idsByName.put("layout/item_my_trade_detail_0", R.layout.item_my_trade_detail);
      idsByName.put("layout/item_no_evaluate_0", R.layout.item_no_evaluate);
      idsByName.put("layout/item_parent_child_punch_statistics_day_c_0", R.layout.item_parent_child_punch_statistics_day_c);
      idsByName.put("layout/item_parent_child_punch_statistics_week_c_0", R.layout.item_parent_child_punch_statistics_week_c);
      idsByName.put("layout/item_product_select_0", R.layout.item_product_select);
      idsByName.put("layout/item_punch_confirm_0", R.layout.item_punch_confirm);
      idsByName.put("layout/item_punch_grade_join_0", R.layout.item_punch_grade_join);
      idsByName.put("layout/item_punch_grade_publish_0", R.layout.item_punch_grade_publish);
      idsByName.put("layout/item_punch_rank_list_0", R.layout.item_punch_rank_list);
      idsByName.put("layout/item_red_packet_trade_detail_0", R.layout.item_red_packet_trade_detail);
      idsByName.put("layout/item_shop_scope_publish_0", R.layout.item_shop_scope_publish);
      idsByName.put("layout/item_topic_0", R.layout.item_topic);
      idsByName.put("layout/layout_dolu_evaluate_0", R.layout.layout_dolu_evaluate);
      idsByName.put("layout/layout_dolu_evaluate_float_view_0", R.layout.layout_dolu_evaluate_float_view);
      idsByName.put("layout/layout_evaluate_header_0", R.layout.layout_evaluate_header);
      idsByName.put("layout/layout_full_feed_sidebar_0", R.layout.layout_full_feed_sidebar);
      idsByName.put("layout/layout_my_empty_0", R.layout.layout_my_empty);
      idsByName.put("layout/local_top_view_0", R.layout.local_top_view);
      idsByName.put("layout/malt_load_more_view_0", R.layout.malt_load_more_view);
      idsByName.put("layout/menu_tab_my_new_left_layout_0", R.layout.menu_tab_my_new_left_layout);
      idsByName.put("layout/parent_child_interactive_headview_0", R.layout.parent_child_interactive_headview);
      idsByName.put("layout/picture_preview_2_0", R.layout.picture_preview_2);
      idsByName.put("layout/publish_header_layout_0", R.layout.publish_header_layout);
      idsByName.put("layout/rv_attend_school_0", R.layout.rv_attend_school);
      idsByName.put("layout/rv_item_feed_baby_info_0", R.layout.rv_item_feed_baby_info);
      idsByName.put("layout/rv_item_feed_grade_info_0", R.layout.rv_item_feed_grade_info);
      idsByName.put("layout/rv_item_feed_school_info_0", R.layout.rv_item_feed_school_info);
      idsByName.put("layout/rv_item_my_follow_0", R.layout.rv_item_my_follow);
      idsByName.put("layout/rv_item_my_follow_4c_topic_0", R.layout.rv_item_my_follow_4c_topic);
      idsByName.put("layout/rv_item_my_follow_child_0", R.layout.rv_item_my_follow_child);
      idsByName.put("layout/rv_item_my_follow_parent_0", R.layout.rv_item_my_follow_parent);
      idsByName.put("layout/rv_item_topic_user_join_0", R.layout.rv_item_topic_user_join);
      idsByName.put("layout/rv_iv_ad_image_feed_0", R.layout.rv_iv_ad_image_feed);
      idsByName.put("layout/rv_iv_ad_jump_content_0", R.layout.rv_iv_ad_jump_content);
      idsByName.put("layout/rv_iv_ad_video_feed_0", R.layout.rv_iv_ad_video_feed);
      idsByName.put("layout/rv_iv_add_item_image_0", R.layout.rv_iv_add_item_image);
      idsByName.put("layout/rv_iv_album_folder_0", R.layout.rv_iv_album_folder);
      idsByName.put("layout/rv_iv_aliyun_ad_container_0", R.layout.rv_iv_aliyun_ad_container);
      idsByName.put("layout/rv_iv_app_baby_info_0", R.layout.rv_iv_app_baby_info);
      idsByName.put("layout/rv_iv_article_index_of_image_0", R.layout.rv_iv_article_index_of_image);
      idsByName.put("layout/rv_iv_attend_statistics_school_0", R.layout.rv_iv_attend_statistics_school);
      idsByName.put("layout/rv_iv_attention_baby_0", R.layout.rv_iv_attention_baby);
      idsByName.put("layout/rv_iv_baby_grade_0", R.layout.rv_iv_baby_grade);
      idsByName.put("layout/rv_iv_baby_info_0", R.layout.rv_iv_baby_info);
      idsByName.put("layout/rv_iv_baby_leave_record_0", R.layout.rv_iv_baby_leave_record);
      idsByName.put("layout/rv_iv_bind_institution_info_0", R.layout.rv_iv_bind_institution_info);
      idsByName.put("layout/rv_iv_black_list_0", R.layout.rv_iv_black_list);
      idsByName.put("layout/rv_iv_career_info_0", R.layout.rv_iv_career_info);
      idsByName.put("layout/rv_iv_choose_grade_invate_family_0", R.layout.rv_iv_choose_grade_invate_family);
      idsByName.put("layout/rv_iv_choose_grade_invate_parent_0", R.layout.rv_iv_choose_grade_invate_parent);
      idsByName.put("layout/rv_iv_cloud_photo_header_0", R.layout.rv_iv_cloud_photo_header);
      idsByName.put("layout/rv_iv_cloud_photo_image_0", R.layout.rv_iv_cloud_photo_image);
      idsByName.put("layout/rv_iv_date_time_info_0", R.layout.rv_iv_date_time_info);
      idsByName.put("layout/rv_iv_evaluate_image_0", R.layout.rv_iv_evaluate_image);
      idsByName.put("layout/rv_iv_evaluate_index_of_image_0", R.layout.rv_iv_evaluate_index_of_image);
      idsByName.put("layout/rv_iv_evaluate_index_of_video_0", R.layout.rv_iv_evaluate_index_of_video);
      idsByName.put("layout/rv_iv_evaluate_info_of_content_0", R.layout.rv_iv_evaluate_info_of_content);
      idsByName.put("layout/rv_iv_famliy_invitat_person_info_0", R.layout.rv_iv_famliy_invitat_person_info);
      idsByName.put("layout/rv_iv_famliy_person_info_0", R.layout.rv_iv_famliy_person_info);
      idsByName.put("layout/rv_iv_feed_article_of_content_0", R.layout.rv_iv_feed_article_of_content);
      idsByName.put("layout/rv_iv_feed_box_attention_0", R.layout.rv_iv_feed_box_attention);
      idsByName.put("layout/rv_iv_feed_box_course_0", R.layout.rv_iv_feed_box_course);
      idsByName.put("layout/rv_iv_feed_box_news_0", R.layout.rv_iv_feed_box_news);
      idsByName.put("layout/rv_iv_feed_box_shop_0", R.layout.rv_iv_feed_box_shop);
      idsByName.put("layout/rv_iv_feed_box_webview_0", R.layout.rv_iv_feed_box_webview);
      idsByName.put("layout/rv_iv_feed_head_info_0", R.layout.rv_iv_feed_head_info);
      idsByName.put("layout/rv_iv_feed_image_0", R.layout.rv_iv_feed_image);
      idsByName.put("layout/rv_iv_feed_index_article_header_0", R.layout.rv_iv_feed_index_article_header);
      idsByName.put("layout/rv_iv_feed_index_header_0", R.layout.rv_iv_feed_index_header);
      idsByName.put("layout/rv_iv_feed_index_of_image_0", R.layout.rv_iv_feed_index_of_image);
      idsByName.put("layout/rv_iv_feed_index_of_video_0", R.layout.rv_iv_feed_index_of_video);
      idsByName.put("layout/rv_iv_feed_index_of_voice_0", R.layout.rv_iv_feed_index_of_voice);
      idsByName.put("layout/rv_iv_feed_info_of_comment_0", R.layout.rv_iv_feed_info_of_comment);
      idsByName.put("layout/rv_iv_feed_info_of_content_0", R.layout.rv_iv_feed_info_of_content);
      idsByName.put("layout/rv_iv_feed_info_of_content_image_0", R.layout.rv_iv_feed_info_of_content_image);
      idsByName.put("layout/rv_iv_feed_info_of_content_live_0", R.layout.rv_iv_feed_info_of_content_live);
      idsByName.put("layout/rv_iv_feed_info_of_content_video_0", R.layout.rv_iv_feed_info_of_content_video);
      idsByName.put("layout/rv_iv_feed_info_of_content_video_v2_0", R.layout.rv_iv_feed_info_of_content_video_v2);
      idsByName.put("layout/rv_iv_feed_info_of_praises_0", R.layout.rv_iv_feed_info_of_praises);
      idsByName.put("layout/rv_iv_feed_info_of_publisher_0", R.layout.rv_iv_feed_info_of_publisher);
      idsByName.put("layout/rv_iv_feed_info_of_share_0", R.layout.rv_iv_feed_info_of_share);
      idsByName.put("layout/rv_iv_feed_info_of_status_0", R.layout.rv_iv_feed_info_of_status);
      idsByName.put("layout/rv_iv_feed_info_of_upload_status_0", R.layout.rv_iv_feed_info_of_upload_status);
      idsByName.put("layout/rv_iv_feed_link_of_content_0", R.layout.rv_iv_feed_link_of_content);
      idsByName.put("layout/rv_iv_feed_live_of_image_0", R.layout.rv_iv_feed_live_of_image);
      idsByName.put("layout/rv_iv_feed_photo_date_0", R.layout.rv_iv_feed_photo_date);
      idsByName.put("layout/rv_iv_feed_photo_nature_date_0", R.layout.rv_iv_feed_photo_nature_date);
      idsByName.put("layout/rv_iv_feed_recipes_of_content_0", R.layout.rv_iv_feed_recipes_of_content);
      idsByName.put("layout/rv_iv_feed_upgrade_0", R.layout.rv_iv_feed_upgrade);
      idsByName.put("layout/rv_iv_feed_upload_of_image_0", R.layout.rv_iv_feed_upload_of_image);
      idsByName.put("layout/rv_iv_feed_upload_of_video_0", R.layout.rv_iv_feed_upload_of_video);
      idsByName.put("layout/rv_iv_feed_zone_header_0", R.layout.rv_iv_feed_zone_header);
      idsByName.put("layout/rv_iv_feed_zone_of_image_0", R.layout.rv_iv_feed_zone_of_image);
      idsByName.put("layout/rv_iv_feed_zone_of_video_0", R.layout.rv_iv_feed_zone_of_video);
      idsByName.put("layout/rv_iv_grade_of_baby_0", R.layout.rv_iv_grade_of_baby);
      idsByName.put("layout/rv_iv_growth_baby_0", R.layout.rv_iv_growth_baby);
      idsByName.put("layout/rv_iv_growth_healthy_baby_0", R.layout.rv_iv_growth_healthy_baby);
      idsByName.put("layout/rv_iv_guide_feed_info_0", R.layout.rv_iv_guide_feed_info);
      idsByName.put("layout/rv_iv_homewrok_grade_0", R.layout.rv_iv_homewrok_grade);
      idsByName.put("layout/rv_iv_invite_grade_baby_0", R.layout.rv_iv_invite_grade_baby);
      idsByName.put("layout/rv_iv_leave_baby_0", R.layout.rv_iv_leave_baby);
      idsByName.put("layout/rv_iv_leave_grade_0", R.layout.rv_iv_leave_grade);
      idsByName.put("layout/rv_iv_leave_image_0", R.layout.rv_iv_leave_image);
      idsByName.put("layout/rv_iv_leave_school_0", R.layout.rv_iv_leave_school);
      idsByName.put("layout/rv_iv_link_index_of_feed_0", R.layout.rv_iv_link_index_of_feed);
      idsByName.put("layout/rv_iv_local_searching_0", R.layout.rv_iv_local_searching);
      idsByName.put("layout/rv_iv_local_top_0", R.layout.rv_iv_local_top);
      idsByName.put("layout/rv_iv_malt_image_0", R.layout.rv_iv_malt_image);
      idsByName.put("layout/rv_iv_media_grid_item_0", R.layout.rv_iv_media_grid_item);
      idsByName.put("layout/rv_iv_my_baby_0", R.layout.rv_iv_my_baby);
      idsByName.put("layout/rv_iv_no_result_0", R.layout.rv_iv_no_result);
      idsByName.put("layout/rv_iv_official_account_index_of_image_0", R.layout.rv_iv_official_account_index_of_image);
      idsByName.put("layout/rv_iv_photo_date_0", R.layout.rv_iv_photo_date);
      idsByName.put("layout/rv_iv_photo_face_pick_0", R.layout.rv_iv_photo_face_pick);
      idsByName.put("layout/rv_iv_photo_image_0", R.layout.rv_iv_photo_image);
      idsByName.put("layout/rv_iv_photo_image_v2_0", R.layout.rv_iv_photo_image_v2);
      idsByName.put("layout/rv_iv_pick_up_device_0", R.layout.rv_iv_pick_up_device);
      idsByName.put("layout/rv_iv_product_searching_0", R.layout.rv_iv_product_searching);
      idsByName.put("layout/rv_iv_pub_feed_info_0", R.layout.rv_iv_pub_feed_info);
      idsByName.put("layout/rv_iv_pub_feed_info_4b_0", R.layout.rv_iv_pub_feed_info_4b);
      idsByName.put("layout/rv_iv_punch_index_of_image_0", R.layout.rv_iv_punch_index_of_image);
      idsByName.put("layout/rv_iv_punch_index_of_video_0", R.layout.rv_iv_punch_index_of_video);
      idsByName.put("layout/rv_iv_punch_info_of_comment_0", R.layout.rv_iv_punch_info_of_comment);
      idsByName.put("layout/rv_iv_read_album_0", R.layout.rv_iv_read_album);
      idsByName.put("layout/rv_iv_recipes_index_of_image_0", R.layout.rv_iv_recipes_index_of_image);
      idsByName.put("layout/rv_iv_recipes_school_0", R.layout.rv_iv_recipes_school);
      idsByName.put("layout/rv_iv_recommend_banner_0", R.layout.rv_iv_recommend_banner);
      idsByName.put("layout/rv_iv_recommend_box_0", R.layout.rv_iv_recommend_box);
      idsByName.put("layout/rv_iv_recommend_duoting_0", R.layout.rv_iv_recommend_duoting);
      idsByName.put("layout/rv_iv_recommend_feed_ad_0", R.layout.rv_iv_recommend_feed_ad);
      idsByName.put("layout/rv_iv_recommend_feed_content_0", R.layout.rv_iv_recommend_feed_content);
      idsByName.put("layout/rv_iv_recommend_feed_general_0", R.layout.rv_iv_recommend_feed_general);
      idsByName.put("layout/rv_iv_recommend_feed_media_0", R.layout.rv_iv_recommend_feed_media);
      idsByName.put("layout/rv_iv_recommend_link_no_cover_0", R.layout.rv_iv_recommend_link_no_cover);
      idsByName.put("layout/rv_iv_recommend_product_live_0", R.layout.rv_iv_recommend_product_live);
      idsByName.put("layout/rv_iv_recommend_subject_0", R.layout.rv_iv_recommend_subject);
      idsByName.put("layout/rv_iv_recommend_userinfo_layout_0", R.layout.rv_iv_recommend_userinfo_layout);
      idsByName.put("layout/rv_iv_recommend_userinfo_praise_layout_0", R.layout.rv_iv_recommend_userinfo_praise_layout);
      idsByName.put("layout/rv_iv_school_info_0", R.layout.rv_iv_school_info);
      idsByName.put("layout/rv_iv_school_transfer_item_0", R.layout.rv_iv_school_transfer_item);
      idsByName.put("layout/rv_iv_select_baby_0", R.layout.rv_iv_select_baby);
      idsByName.put("layout/rv_iv_select_dolunm_0", R.layout.rv_iv_select_dolunm);
      idsByName.put("layout/rv_iv_select_grade_0", R.layout.rv_iv_select_grade);
      idsByName.put("layout/rv_iv_select_grade_for_homework_0", R.layout.rv_iv_select_grade_for_homework);
      idsByName.put("layout/rv_iv_select_growth_grade_0", R.layout.rv_iv_select_growth_grade);
      idsByName.put("layout/rv_iv_select_my_punch_baby_0", R.layout.rv_iv_select_my_punch_baby);
      idsByName.put("layout/rv_iv_select_organization_0", R.layout.rv_iv_select_organization);
      idsByName.put("layout/rv_iv_select_organization_new_0", R.layout.rv_iv_select_organization_new);
      idsByName.put("layout/rv_iv_select_school_0", R.layout.rv_iv_select_school);
      idsByName.put("layout/rv_iv_select_transfer_baby_0", R.layout.rv_iv_select_transfer_baby);
      idsByName.put("layout/rv_iv_small_target_0", R.layout.rv_iv_small_target);
      idsByName.put("layout/rv_iv_small_target_add_feed_0", R.layout.rv_iv_small_target_add_feed);
      idsByName.put("layout/rv_iv_small_target_feed_header_0", R.layout.rv_iv_small_target_feed_header);
      idsByName.put("layout/rv_iv_small_target_feed_image_0", R.layout.rv_iv_small_target_feed_image);
      idsByName.put("layout/rv_iv_small_target_feed_upgrade_0", R.layout.rv_iv_small_target_feed_upgrade);
      idsByName.put("layout/rv_iv_small_target_feed_video_0", R.layout.rv_iv_small_target_feed_video);
      idsByName.put("layout/rv_iv_spread_subjet_list_0", R.layout.rv_iv_spread_subjet_list);
      idsByName.put("layout/rv_iv_student_4_grade_info_0", R.layout.rv_iv_student_4_grade_info);
      idsByName.put("layout/rv_iv_student_info_0", R.layout.rv_iv_student_info);
      idsByName.put("layout/rv_iv_student_visible_info_0", R.layout.rv_iv_student_visible_info);
      idsByName.put("layout/rv_iv_teacher_grade_0", R.layout.rv_iv_teacher_grade);
      idsByName.put("layout/rv_iv_teacher_info_0", R.layout.rv_iv_teacher_info);
      idsByName.put("layout/rv_iv_teacher_institution_0", R.layout.rv_iv_teacher_institution);
      idsByName.put("layout/rv_iv_teacher_school_0", R.layout.rv_iv_teacher_school);
      idsByName.put("layout/rv_iv_teacher_title_0", R.layout.rv_iv_teacher_title);
      idsByName.put("layout/rv_iv_third_party_ad_container_0", R.layout.rv_iv_third_party_ad_container);
      idsByName.put("layout/rv_iv_track_index_of_feed_0", R.layout.rv_iv_track_index_of_feed);
      idsByName.put("layout/rv_iv_transfer_record_0", R.layout.rv_iv_transfer_record);
      idsByName.put("layout/rv_iv_transfer_school_info_0", R.layout.rv_iv_transfer_school_info);
      idsByName.put("layout/rv_iv_user_album_info_0", R.layout.rv_iv_user_album_info);
      idsByName.put("layout/rv_iv_user_avatar_0", R.layout.rv_iv_user_avatar);
      idsByName.put("layout/rv_iv_user_baby_0", R.layout.rv_iv_user_baby);
      idsByName.put("layout/rv_iv_visible_info_0", R.layout.rv_iv_visible_info);
      idsByName.put("layout/teacher_circle_top_view_0", R.layout.teacher_circle_top_view);
      idsByName.put("layout/view_head_for_topic_join_list_0", R.layout.view_head_for_topic_join_list);
      idsByName.put("layout/view_head_for_topic_square_0", R.layout.view_head_for_topic_square);
      idsByName.put("layout/view_head_for_topic_square_item_0", R.layout.view_head_for_topic_square_item);
      idsByName.put("layout/view_head_for_topic_square_item_more_0", R.layout.view_head_for_topic_square_item_more);
      idsByName.put("layout/view_head_for_topic_square_title_0", R.layout.view_head_for_topic_square_title);
      // This is the last of 329 entries, a count that matches the initial capacity given to the
      // map.
      idsByName.put("layout/vp_iv_full_image_0", R.layout.vp_iv_full_image);
    }
  }

  // Maps binding variable ids to their names.
  private static class BrIdNames {
    /**
     * The capacity of 34 covers the 33 ids (0 through 32) put below, so the backing arrays do not
     * grow while the table fills. SparseArray stores int keys without boxing, and get on an id
     * with no entry returns null rather than an empty name.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(34);

    static {
      // Ids are put in ascending order, so each put's binary search lands at the end of
      // SparseArray's sorted key array and appends without shifting earlier entries. Id 0 is the
      // data binding library's "_all" slot, which signals that every bindable property changed, so
      // it must stay at 0.
      brNames.put(0, "_all");
      // Each number must equal the BR constant of the same name, because this table is what turns
      // that id back into a name. A mismatched pair reports the wrong variable name for that id.
      brNames.put(1, "onClickPresenter");
      brNames.put(2, "viewModel");
      brNames.put(3, "isAllTabChecked");
      brNames.put(4, "onLongClickPresenter");
      brNames.put(5, "model");
      brNames.put(6, "isMySelf");
      brNames.put(7, "libAppUtil");
      brNames.put(8, "hasBanner");
      brNames.put(9, "user");
      brNames.put(10, "cloudProgress");
      brNames.put(11, "feedBar");
      brNames.put(12, "uploadStatus");
      brNames.put(13, "graduateStr");
      brNames.put(14, "feedStatistics");
      brNames.put(15, "hasGrades");
      brNames.put(16, "context");
      brNames.put(17, "scanResult");
      brNames.put(18, "notifyPermission");
      brNames.put(19, "clickListener");
      brNames.put(20, "isGraduation");
      brNames.put(21, "energy");
      brNames.put(22, "feedInfo");
      brNames.put(23, "hasData");
      brNames.put(24, "index");
      brNames.put(25, "isAdmin");
      brNames.put(26, "punchInfo");
      brNames.put(27, "showGraduation");
      brNames.put(28, "storagePermission");
      brNames.put(29, "baby");
      brNames.put(30, "orderDetail");
      brNames.put(31, "gpsPermission");
      // The highest id is 32, and ids 0 through 32 have no gaps. Any id above 32, or any negative
      // id, has no entry and yields null.
      brNames.put(32, "entranceStr");
    }
  }

}

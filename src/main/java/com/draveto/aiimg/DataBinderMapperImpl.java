/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object. It
 * also answers the reverse lookup and the naming lookup that the data-binding runtime asks of a
 * mapper. Two static tables are filled once, when the class loads: INTERNAL_LAYOUT_ID_LOOKUP maps
 * each R.layout id to a dense local index from 1 to 79, and InnerLayoutIdLookup maps each
 * "layout/<name>_0" tag string back to its R.layout id. getDataBinder reads the local index and
 * requires the root view to carry a tag. It then routes indices 1 to 50 to createFirstGroupBinding
 * and 51 to 79 to createSecondGroupBinding, which construct a binding only when the tag equals the
 * expected string. InnerBrLookup names the four BR ids, and collectDependencies adds the base
 * adapters mapper.
 */
package com.draveto.aiimg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.ui.databinding.ActivityAboutBinding;
import app.media.ui.databinding.ActivityEditBinding;
import app.media.ui.databinding.ActivityFeedbackBinding;
import app.media.ui.databinding.ActivityGalleryBinding;
import app.media.ui.databinding.ActivityHorizontalLinkBinding;
import app.media.ui.databinding.ActivityIndexBinding;
import app.media.ui.databinding.ActivityMainBinding;
import app.media.ui.databinding.ActivityOpenTemplateBinding;
import app.media.ui.databinding.ActivityResultBinding;
import app.media.ui.databinding.ActivitySettingsBinding;
import app.media.ui.databinding.ActivityVerticalLinkBinding;
import app.media.ui.databinding.ActivityWebpageBinding;
import app.media.ui.databinding.DialogEditAddTextBinding;
import app.media.ui.databinding.DialogLoadingBinding;
import app.media.ui.databinding.DialogPrivacyPolicyBinding;
import app.media.ui.databinding.DialogResolutionChooserBinding;
import app.media.ui.databinding.DialogTipsBinding;
import app.media.ui.databinding.FragmentEditAdjustBrightnessBinding;
import app.media.ui.databinding.FragmentEditAdjustContrastBinding;
import app.media.ui.databinding.FragmentEditAdjustTransparencyBinding;
import app.media.ui.databinding.FragmentEditBgToEditBinding;
import app.media.ui.databinding.FragmentEditBgToEditWorkspaceDefaultBinding;
import app.media.ui.databinding.FragmentEditCutToEditBinding;
import app.media.ui.databinding.FragmentEditCutToEditWorkspaceDefaultBinding;
import app.media.ui.databinding.FragmentEditNormalCollageBinding;
import app.media.ui.databinding.FragmentEditNormalCollageWorkspaceCustomBinding;
import app.media.ui.databinding.FragmentEditNormalCollageWorkspaceDefaultBinding;
import app.media.ui.databinding.FragmentEditNormalEditBinding;
import app.media.ui.databinding.FragmentEditNormalEditWorkspaceDefaultBinding;
import app.media.ui.databinding.FragmentEditWorkspaceAdjustBinding;
import app.media.ui.databinding.FragmentEditWorkspaceAspectRatioListBinding;
import app.media.ui.databinding.FragmentEditWorkspaceBackgoundOnlineImageBinding;
import app.media.ui.databinding.FragmentEditWorkspaceBackgroundBinding;
import app.media.ui.databinding.FragmentEditWorkspaceBackgroundColorBinding;
import app.media.ui.databinding.FragmentEditWorkspaceBackgroundLocalImageBinding;
import app.media.ui.databinding.FragmentEditWorkspaceBorderBinding;
import app.media.ui.databinding.FragmentEditWorkspaceFreeBinding;
import app.media.ui.databinding.FragmentEditWorkspaceFreeColorBinding;
import app.media.ui.databinding.FragmentEditWorkspaceFreeLocalImageBinding;
import app.media.ui.databinding.FragmentEditWorkspaceFreeOnlineImageBinding;
import app.media.ui.databinding.FragmentEditWorkspaceLayoutBinding;
import app.media.ui.databinding.FragmentEditWorkspaceLinkBinding;
import app.media.ui.databinding.FragmentEditWorkspaceStickerBinding;
import app.media.ui.databinding.FragmentEditWorkspaceStickerGalleryImageBinding;
import app.media.ui.databinding.FragmentEditWorkspaceStickerOnlineImageBinding;
import app.media.ui.databinding.FragmentEditWorkspaceStickerSavedImageBinding;
import app.media.ui.databinding.FragmentEditWorkspaceTemplateListBinding;
import app.media.ui.databinding.FragmentEditWorkspaceTextBinding;
import app.media.ui.databinding.FragmentGalleryAlbumDetailsBinding;
import app.media.ui.databinding.FragmentGalleryAlbumListBinding;
import app.media.ui.databinding.FragmentGalleryHomeBinding;
import app.media.ui.databinding.FragmentGalleryMediaListBinding;
import app.media.ui.databinding.FragmentGallerySelectedListBinding;
import app.media.ui.databinding.FragmentLinkHorizontalBinding;
import app.media.ui.databinding.FragmentLinkVerticalBinding;
import app.media.ui.databinding.FragmentMainHomeBinding;
import app.media.ui.databinding.FragmentResultHomeBinding;
import app.media.ui.databinding.ListItemEditAdjustToolBinding;
import app.media.ui.databinding.ListItemEditAspectRatioBinding;
import app.media.ui.databinding.ListItemEditBackgroundColorBinding;
import app.media.ui.databinding.ListItemEditLayoutAddBinding;
import app.media.ui.databinding.ListItemEditLayoutItemBinding;
import app.media.ui.databinding.ListItemEditOnlineCategoryBinding;
import app.media.ui.databinding.ListItemEditOnlineCategoryForTabBinding;
import app.media.ui.databinding.ListItemEditOnlineImageBinding;
import app.media.ui.databinding.ListItemEditSavedImageBinding;
import app.media.ui.databinding.ListItemEditTemplateBinding;
import app.media.ui.databinding.ListItemEditTextColorBinding;
import app.media.ui.databinding.ListItemGalleryAlbumBinding;
import app.media.ui.databinding.ListItemGalleryCameraBinding;
import app.media.ui.databinding.ListItemGalleryDateBinding;
import app.media.ui.databinding.ListItemGalleryImageBinding;
import app.media.ui.databinding.ListItemGallerySelectedImageBinding;
import app.media.ui.databinding.ListItemLinkHorizontalBinding;
import app.media.ui.databinding.ListItemLinkVerticalBinding;
import app.media.ui.databinding.ListItemMaterialBinding;
import app.media.ui.databinding.ListItemNativeBinding;
import app.media.ui.databinding.ListItemSimpleToolBinding;
import app.media.ui.databinding.TtadSplashBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Apart from reading the static tables the mapper holds no state, so one instance can serve any
 * number of inflations. Adding a layout touches four places that must agree: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the group method its index selects, and a tag
 * entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not one of these layouts". Giving activity_about index 0 would make
   * its binding unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Indices are consecutive and follow the case order of the switches. Index 2 gives (2 - 1) / 50
   * = 0, so ActivityEditBinding is built by createFirstGroupBinding.
   */
  private static final int LAYOUT_ACTIVITYEDIT = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYGALLERY = 4;

  private static final int LAYOUT_ACTIVITYHORIZONTALLINK = 5;

  private static final int LAYOUT_ACTIVITYINDEX = 6;

  /**
   * activity_main sits at index 7. Only the index decides the group: (7 - 1) / 50 = 0, so it is in
   * the first group whatever its name.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYOPENTEMPLATE = 8;

  private static final int LAYOUT_ACTIVITYRESULT = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYVERTICALLINK = 11;

  private static final int LAYOUT_ACTIVITYWEBPAGE = 12;

  /**
   * Dialog layouts start here at 13 and continue the same numbering. The kind of layout never
   * changes routing, only the position in this sequence.
   */
  private static final int LAYOUT_DIALOGEDITADDTEXT = 13;

  private static final int LAYOUT_DIALOGLOADING = 14;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 15;

  private static final int LAYOUT_DIALOGRESOLUTIONCHOOSER = 16;

  private static final int LAYOUT_DIALOGTIPS = 17;

  /**
   * Fragment layouts begin at 18 and run past the group boundary. Indices 18 to 50 go to the first
   * switch and 51 to 57 to the second.
   */
  private static final int LAYOUT_FRAGMENTEDITADJUSTBRIGHTNESS = 18;

  private static final int LAYOUT_FRAGMENTEDITADJUSTCONTRAST = 19;

  private static final int LAYOUT_FRAGMENTEDITADJUSTTRANSPARENCY = 20;

  private static final int LAYOUT_FRAGMENTEDITBGTOEDIT = 21;

  private static final int LAYOUT_FRAGMENTEDITBGTOEDITWORKSPACEDEFAULT = 22;

  private static final int LAYOUT_FRAGMENTEDITCUTTOEDIT = 23;

  private static final int LAYOUT_FRAGMENTEDITCUTTOEDITWORKSPACEDEFAULT = 24;

  private static final int LAYOUT_FRAGMENTEDITNORMALCOLLAGE = 25;

  private static final int LAYOUT_FRAGMENTEDITNORMALCOLLAGEWORKSPACECUSTOM = 26;

  private static final int LAYOUT_FRAGMENTEDITNORMALCOLLAGEWORKSPACEDEFAULT = 27;

  private static final int LAYOUT_FRAGMENTEDITNORMALEDIT = 28;

  private static final int LAYOUT_FRAGMENTEDITNORMALEDITWORKSPACEDEFAULT = 29;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEADJUST = 30;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEASPECTRATIOLIST = 31;

  /**
   * The constant, the resource name, the tag string and the binding class all spell "backgound"
   * this way. The tag comparison is exact text, so renaming one of them alone would make this case
   * throw for every view of the layout.
   */
  private static final int LAYOUT_FRAGMENTEDITWORKSPACEBACKGOUNDONLINEIMAGE = 32;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUND = 33;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUNDCOLOR = 34;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUNDLOCALIMAGE = 35;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEBORDER = 36;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEFREE = 37;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEFREECOLOR = 38;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEFREELOCALIMAGE = 39;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACEFREEONLINEIMAGE = 40;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACELAYOUT = 41;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACELINK = 42;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACESTICKER = 43;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACESTICKERGALLERYIMAGE = 44;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACESTICKERONLINEIMAGE = 45;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACESTICKERSAVEDIMAGE = 46;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACETEMPLATELIST = 47;

  private static final int LAYOUT_FRAGMENTEDITWORKSPACETEXT = 48;

  /**
   * Index 49 gives (49 - 1) / 50 = 0, first group.
   */
  private static final int LAYOUT_FRAGMENTGALLERYALBUMDETAILS = 49;

  /**
   * Index 50 is the last one handled by createFirstGroupBinding, because (50 - 1) / 50 = 0 in
   * integer division.
   */
  private static final int LAYOUT_FRAGMENTGALLERYALBUMLIST = 50;

  /**
   * Index 51 is the first one handled by createSecondGroupBinding: (51 - 1) / 50 = 1. Inserting a
   * layout before this point pushes every later index up by one, and gallery_album_list would then
   * need to move to the second switch.
   */
  private static final int LAYOUT_FRAGMENTGALLERYHOME = 51;

  private static final int LAYOUT_FRAGMENTGALLERYMEDIALIST = 52;

  private static final int LAYOUT_FRAGMENTGALLERYSELECTEDLIST = 53;

  private static final int LAYOUT_FRAGMENTLINKHORIZONTAL = 54;

  private static final int LAYOUT_FRAGMENTLINKVERTICAL = 55;

  private static final int LAYOUT_FRAGMENTMAINHOME = 56;

  private static final int LAYOUT_FRAGMENTRESULTHOME = 57;

  /**
   * List-item layouts start at 58 and all fall in the second group, since (58 - 1) / 50 and (78 -
   * 1) / 50 both give 1.
   */
  private static final int LAYOUT_LISTITEMEDITADJUSTTOOL = 58;

  private static final int LAYOUT_LISTITEMEDITASPECTRATIO = 59;

  private static final int LAYOUT_LISTITEMEDITBACKGROUNDCOLOR = 60;

  private static final int LAYOUT_LISTITEMEDITLAYOUTADD = 61;

  private static final int LAYOUT_LISTITEMEDITLAYOUTITEM = 62;

  private static final int LAYOUT_LISTITEMEDITONLINECATEGORY = 63;

  private static final int LAYOUT_LISTITEMEDITONLINECATEGORYFORTAB = 64;

  private static final int LAYOUT_LISTITEMEDITONLINEIMAGE = 65;

  private static final int LAYOUT_LISTITEMEDITSAVEDIMAGE = 66;

  private static final int LAYOUT_LISTITEMEDITTEMPLATE = 67;

  private static final int LAYOUT_LISTITEMEDITTEXTCOLOR = 68;

  private static final int LAYOUT_LISTITEMGALLERYALBUM = 69;

  private static final int LAYOUT_LISTITEMGALLERYCAMERA = 70;

  private static final int LAYOUT_LISTITEMGALLERYDATE = 71;

  private static final int LAYOUT_LISTITEMGALLERYIMAGE = 72;

  private static final int LAYOUT_LISTITEMGALLERYSELECTEDIMAGE = 73;

  private static final int LAYOUT_LISTITEMLINKHORIZONTAL = 74;

  private static final int LAYOUT_LISTITEMLINKVERTICAL = 75;

  private static final int LAYOUT_LISTITEMMATERIAL = 76;

  private static final int LAYOUT_LISTITEMNATIVE = 77;

  private static final int LAYOUT_LISTITEMSIMPLETOOL = 78;

  /**
   * The highest index, 79. (79 - 1) / 50 = 1, so no index reaches group 2, and getDataBinder has
   * no branch for it.
   */
  private static final int LAYOUT_TTADSPLASH = 79;

  /**
   * The initial capacity of 79 equals the number of puts below, so filling the table needs no
   * growth. Keys are R.layout resource ids and values are the LAYOUT_ indices above; any layout id
   * not put here reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // The static block runs during class initialisation, which completes before any other thread
    // can use the class, so getDataBinder never reads a half-filled table. The order of puts has
    // no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_horizontal_link, LAYOUT_ACTIVITYHORIZONTALLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_index, LAYOUT_ACTIVITYINDEX);
    // The key is the resource id the inflater passes in, not the index; getDataBinder receives
    // R.layout.activity_main and gets back 7.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_open_template, LAYOUT_ACTIVITYOPENTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_vertical_link, LAYOUT_ACTIVITYVERTICALLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.activity_webpage, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.dialog_edit_add_text, LAYOUT_DIALOGEDITADDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.dialog_resolution_chooser, LAYOUT_DIALOGRESOLUTIONCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_adjust_brightness, LAYOUT_FRAGMENTEDITADJUSTBRIGHTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_adjust_contrast, LAYOUT_FRAGMENTEDITADJUSTCONTRAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_adjust_transparency, LAYOUT_FRAGMENTEDITADJUSTTRANSPARENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_bg_to_edit, LAYOUT_FRAGMENTEDITBGTOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_bg_to_edit_workspace_default, LAYOUT_FRAGMENTEDITBGTOEDITWORKSPACEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_cut_to_edit, LAYOUT_FRAGMENTEDITCUTTOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_cut_to_edit_workspace_default, LAYOUT_FRAGMENTEDITCUTTOEDITWORKSPACEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_normal_collage, LAYOUT_FRAGMENTEDITNORMALCOLLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_normal_collage_workspace_custom, LAYOUT_FRAGMENTEDITNORMALCOLLAGEWORKSPACECUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_normal_collage_workspace_default, LAYOUT_FRAGMENTEDITNORMALCOLLAGEWORKSPACEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_normal_edit, LAYOUT_FRAGMENTEDITNORMALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_normal_edit_workspace_default, LAYOUT_FRAGMENTEDITNORMALEDITWORKSPACEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_adjust, LAYOUT_FRAGMENTEDITWORKSPACEADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_aspect_ratio_list, LAYOUT_FRAGMENTEDITWORKSPACEASPECTRATIOLIST);
    // Maps the "backgound" resource to index 32, which createFirstGroupBinding matches against the
    // identically spelled tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_backgound_online_image, LAYOUT_FRAGMENTEDITWORKSPACEBACKGOUNDONLINEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_background, LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_background_color, LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUNDCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_background_local_image, LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUNDLOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_border, LAYOUT_FRAGMENTEDITWORKSPACEBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_free, LAYOUT_FRAGMENTEDITWORKSPACEFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_free_color, LAYOUT_FRAGMENTEDITWORKSPACEFREECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_free_local_image, LAYOUT_FRAGMENTEDITWORKSPACEFREELOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_free_online_image, LAYOUT_FRAGMENTEDITWORKSPACEFREEONLINEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_layout, LAYOUT_FRAGMENTEDITWORKSPACELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_link, LAYOUT_FRAGMENTEDITWORKSPACELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker, LAYOUT_FRAGMENTEDITWORKSPACESTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker_gallery_image, LAYOUT_FRAGMENTEDITWORKSPACESTICKERGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker_online_image, LAYOUT_FRAGMENTEDITWORKSPACESTICKERONLINEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker_saved_image, LAYOUT_FRAGMENTEDITWORKSPACESTICKERSAVEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_template_list, LAYOUT_FRAGMENTEDITWORKSPACETEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_edit_workspace_text, LAYOUT_FRAGMENTEDITWORKSPACETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_gallery_album_details, LAYOUT_FRAGMENTGALLERYALBUMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_gallery_album_list, LAYOUT_FRAGMENTGALLERYALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_gallery_home, LAYOUT_FRAGMENTGALLERYHOME);
    // Maps gallery_media_list to 52. That index is in the second group, even though it lies next
    // to the album entries that belong to the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_gallery_media_list, LAYOUT_FRAGMENTGALLERYMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_gallery_selected_list, LAYOUT_FRAGMENTGALLERYSELECTEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_link_horizontal, LAYOUT_FRAGMENTLINKHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_link_vertical, LAYOUT_FRAGMENTLINKVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.fragment_result_home, LAYOUT_FRAGMENTRESULTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_adjust_tool, LAYOUT_LISTITEMEDITADJUSTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_aspect_ratio, LAYOUT_LISTITEMEDITASPECTRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_background_color, LAYOUT_LISTITEMEDITBACKGROUNDCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_layout_add, LAYOUT_LISTITEMEDITLAYOUTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_layout_item, LAYOUT_LISTITEMEDITLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_online_category, LAYOUT_LISTITEMEDITONLINECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_online_category_for_tab, LAYOUT_LISTITEMEDITONLINECATEGORYFORTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_online_image, LAYOUT_LISTITEMEDITONLINEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_saved_image, LAYOUT_LISTITEMEDITSAVEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_template, LAYOUT_LISTITEMEDITTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_edit_text_color, LAYOUT_LISTITEMEDITTEXTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_gallery_album, LAYOUT_LISTITEMGALLERYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_gallery_camera, LAYOUT_LISTITEMGALLERYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_gallery_date, LAYOUT_LISTITEMGALLERYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_gallery_image, LAYOUT_LISTITEMGALLERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_gallery_selected_image, LAYOUT_LISTITEMGALLERYSELECTEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_link_horizontal, LAYOUT_LISTITEMLINKHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_link_vertical, LAYOUT_LISTITEMLINKVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_material, LAYOUT_LISTITEMMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_native, LAYOUT_LISTITEMNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.list_item_simple_tool, LAYOUT_LISTITEMSIMPLETOOL);
    // The last put, index 79. After this block the table holds exactly 79 entries, one per LAYOUT_
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.draveto.aiimg.R.layout.ttad_splash, LAYOUT_TTADSPLASH);
  }

  /**
   * Builds the binding for local indices 1 to 50. Each case compares the root view's tag with the
   * one string its layout produces and constructs that binding from the component and the view.
   * Any other tag throws IllegalArgumentException. An index outside 1 to 50 matches no case and
   * returns null.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Switches on the local index, not the resource id; passing an R.layout value directly would
    // almost never match a case and would return null.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // Writing the literal first, as "...".equals(tag), means a tag that is not a String, such
        // as an Integer set with setTag, just compares false and reaches the throw. It does not
        // raise ClassCastException or NullPointerException.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBinding(component, view);
        }
        // The message names the expected layout and echoes the tag actually received. A view
        // tagged "layout/activity_about_1" ends up here with that string in the text, because only
        // the _0 form is accepted.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDIT: {
        if ("layout/activity_edit_0".equals(tag)) {
          return new ActivityEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new ActivityGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHORIZONTALLINK: {
        if ("layout/activity_horizontal_link_0".equals(tag)) {
          return new ActivityHorizontalLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_horizontal_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINDEX: {
        if ("layout/activity_index_0".equals(tag)) {
          return new ActivityIndexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // Only a root view tagged "layout/activity_main_0" yields ActivityMainBinding. The
          // binding receives the same view the caller passed and the component, which may be
          // whatever the caller supplied.
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENTEMPLATE: {
        if ("layout/activity_open_template_0".equals(tag)) {
          return new ActivityOpenTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESULT: {
        if ("layout/activity_result_0".equals(tag)) {
          return new ActivityResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERTICALLINK: {
        if ("layout/activity_vertical_link_0".equals(tag)) {
          return new ActivityVerticalLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vertical_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBPAGE: {
        if ("layout/activity_webpage_0".equals(tag)) {
          return new ActivityWebpageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webpage is invalid. Received: " + tag);
      }
      // A dialog's root must carry the same kind of tag as an activity's; this method handles both
      // in the same way.
      case  LAYOUT_DIALOGEDITADDTEXT: {
        if ("layout/dialog_edit_add_text_0".equals(tag)) {
          return new DialogEditAddTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_add_text is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYPOLICY: {
        if ("layout/dialog_privacy_policy_0".equals(tag)) {
          return new DialogPrivacyPolicyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESOLUTIONCHOOSER: {
        if ("layout/dialog_resolution_chooser_0".equals(tag)) {
          return new DialogResolutionChooserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_resolution_chooser is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPS: {
        if ("layout/dialog_tips_0".equals(tag)) {
          return new DialogTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
      }
      // The adjust-brightness fragment uses the same check-then-construct pattern as every other
      // case, with its own tag string.
      case  LAYOUT_FRAGMENTEDITADJUSTBRIGHTNESS: {
        if ("layout/fragment_edit_adjust_brightness_0".equals(tag)) {
          return new FragmentEditAdjustBrightnessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_adjust_brightness is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITADJUSTCONTRAST: {
        if ("layout/fragment_edit_adjust_contrast_0".equals(tag)) {
          return new FragmentEditAdjustContrastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_adjust_contrast is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITADJUSTTRANSPARENCY: {
        if ("layout/fragment_edit_adjust_transparency_0".equals(tag)) {
          return new FragmentEditAdjustTransparencyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_adjust_transparency is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITBGTOEDIT: {
        if ("layout/fragment_edit_bg_to_edit_0".equals(tag)) {
          return new FragmentEditBgToEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_bg_to_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITBGTOEDITWORKSPACEDEFAULT: {
        if ("layout/fragment_edit_bg_to_edit_workspace_default_0".equals(tag)) {
          return new FragmentEditBgToEditWorkspaceDefaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_bg_to_edit_workspace_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITCUTTOEDIT: {
        if ("layout/fragment_edit_cut_to_edit_0".equals(tag)) {
          return new FragmentEditCutToEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_cut_to_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITCUTTOEDITWORKSPACEDEFAULT: {
        if ("layout/fragment_edit_cut_to_edit_workspace_default_0".equals(tag)) {
          return new FragmentEditCutToEditWorkspaceDefaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_cut_to_edit_workspace_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNORMALCOLLAGE: {
        if ("layout/fragment_edit_normal_collage_0".equals(tag)) {
          return new FragmentEditNormalCollageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_normal_collage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNORMALCOLLAGEWORKSPACECUSTOM: {
        if ("layout/fragment_edit_normal_collage_workspace_custom_0".equals(tag)) {
          return new FragmentEditNormalCollageWorkspaceCustomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_normal_collage_workspace_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNORMALCOLLAGEWORKSPACEDEFAULT: {
        if ("layout/fragment_edit_normal_collage_workspace_default_0".equals(tag)) {
          return new FragmentEditNormalCollageWorkspaceDefaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_normal_collage_workspace_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNORMALEDIT: {
        if ("layout/fragment_edit_normal_edit_0".equals(tag)) {
          return new FragmentEditNormalEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_normal_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITNORMALEDITWORKSPACEDEFAULT: {
        if ("layout/fragment_edit_normal_edit_workspace_default_0".equals(tag)) {
          return new FragmentEditNormalEditWorkspaceDefaultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_normal_edit_workspace_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEADJUST: {
        if ("layout/fragment_edit_workspace_adjust_0".equals(tag)) {
          return new FragmentEditWorkspaceAdjustBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEASPECTRATIOLIST: {
        if ("layout/fragment_edit_workspace_aspect_ratio_list_0".equals(tag)) {
          return new FragmentEditWorkspaceAspectRatioListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_aspect_ratio_list is invalid. Received: " + tag);
      }
      // The tag literal is spelled "backgound" to match the entry in InnerLayoutIdLookup; changing
      // only this string would make this case throw.
      case  LAYOUT_FRAGMENTEDITWORKSPACEBACKGOUNDONLINEIMAGE: {
        if ("layout/fragment_edit_workspace_backgound_online_image_0".equals(tag)) {
          return new FragmentEditWorkspaceBackgoundOnlineImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_backgound_online_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUND: {
        if ("layout/fragment_edit_workspace_background_0".equals(tag)) {
          return new FragmentEditWorkspaceBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_background is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUNDCOLOR: {
        if ("layout/fragment_edit_workspace_background_color_0".equals(tag)) {
          return new FragmentEditWorkspaceBackgroundColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_background_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEBACKGROUNDLOCALIMAGE: {
        if ("layout/fragment_edit_workspace_background_local_image_0".equals(tag)) {
          return new FragmentEditWorkspaceBackgroundLocalImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_background_local_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEBORDER: {
        if ("layout/fragment_edit_workspace_border_0".equals(tag)) {
          return new FragmentEditWorkspaceBorderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_border is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEFREE: {
        if ("layout/fragment_edit_workspace_free_0".equals(tag)) {
          return new FragmentEditWorkspaceFreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_free is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEFREECOLOR: {
        if ("layout/fragment_edit_workspace_free_color_0".equals(tag)) {
          return new FragmentEditWorkspaceFreeColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_free_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEFREELOCALIMAGE: {
        if ("layout/fragment_edit_workspace_free_local_image_0".equals(tag)) {
          return new FragmentEditWorkspaceFreeLocalImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_free_local_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACEFREEONLINEIMAGE: {
        if ("layout/fragment_edit_workspace_free_online_image_0".equals(tag)) {
          return new FragmentEditWorkspaceFreeOnlineImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_free_online_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACELAYOUT: {
        if ("layout/fragment_edit_workspace_layout_0".equals(tag)) {
          return new FragmentEditWorkspaceLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACELINK: {
        if ("layout/fragment_edit_workspace_link_0".equals(tag)) {
          return new FragmentEditWorkspaceLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_link is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACESTICKER: {
        if ("layout/fragment_edit_workspace_sticker_0".equals(tag)) {
          return new FragmentEditWorkspaceStickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACESTICKERGALLERYIMAGE: {
        if ("layout/fragment_edit_workspace_sticker_gallery_image_0".equals(tag)) {
          return new FragmentEditWorkspaceStickerGalleryImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_sticker_gallery_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACESTICKERONLINEIMAGE: {
        if ("layout/fragment_edit_workspace_sticker_online_image_0".equals(tag)) {
          return new FragmentEditWorkspaceStickerOnlineImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_sticker_online_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACESTICKERSAVEDIMAGE: {
        if ("layout/fragment_edit_workspace_sticker_saved_image_0".equals(tag)) {
          return new FragmentEditWorkspaceStickerSavedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_sticker_saved_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACETEMPLATELIST: {
        if ("layout/fragment_edit_workspace_template_list_0".equals(tag)) {
          return new FragmentEditWorkspaceTemplateListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_template_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITWORKSPACETEXT: {
        if ("layout/fragment_edit_workspace_text_0".equals(tag)) {
          return new FragmentEditWorkspaceTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_workspace_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYALBUMDETAILS: {
        if ("layout/fragment_gallery_album_details_0".equals(tag)) {
          return new FragmentGalleryAlbumDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_album_details is invalid. Received: " + tag);
      }
      // Index 50, the last case this method serves. Its neighbour gallery_home, index 51, lives in
      // createSecondGroupBinding.
      case  LAYOUT_FRAGMENTGALLERYALBUMLIST: {
        if ("layout/fragment_gallery_album_list_0".equals(tag)) {
          return new FragmentGalleryAlbumListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_album_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. getDataBinder sends only 1 to 50 to this
    // method, so that happens only through direct calls.
    return null;
  }

  /**
   * Builds the binding for local indices 51 to 79 with the same rule as createFirstGroupBinding:
   * exact tag match constructs, mismatch throws. Indices 1 to 50 passed here find no case and
   * return null.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51, selected when (51 - 1) / 50 = 1. A gallery_home view tagged anything but
      // "layout/fragment_gallery_home_0" throws IllegalArgumentException.
      case  LAYOUT_FRAGMENTGALLERYHOME: {
        if ("layout/fragment_gallery_home_0".equals(tag)) {
          return new FragmentGalleryHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYMEDIALIST: {
        if ("layout/fragment_gallery_media_list_0".equals(tag)) {
          return new FragmentGalleryMediaListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_media_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYSELECTEDLIST: {
        if ("layout/fragment_gallery_selected_list_0".equals(tag)) {
          return new FragmentGallerySelectedListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_selected_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINKHORIZONTAL: {
        if ("layout/fragment_link_horizontal_0".equals(tag)) {
          return new FragmentLinkHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINKVERTICAL: {
        if ("layout/fragment_link_vertical_0".equals(tag)) {
          return new FragmentLinkVerticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_link_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHOME: {
        if ("layout/fragment_main_home_0".equals(tag)) {
          return new FragmentMainHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESULTHOME: {
        if ("layout/fragment_result_home_0".equals(tag)) {
          return new FragmentResultHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITADJUSTTOOL: {
        if ("layout/list_item_edit_adjust_tool_0".equals(tag)) {
          // List-item bindings are made the same way as activity bindings: one tag string, one
          // constructor call.
          return new ListItemEditAdjustToolBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_adjust_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITASPECTRATIO: {
        if ("layout/list_item_edit_aspect_ratio_0".equals(tag)) {
          return new ListItemEditAspectRatioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_aspect_ratio is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITBACKGROUNDCOLOR: {
        if ("layout/list_item_edit_background_color_0".equals(tag)) {
          return new ListItemEditBackgroundColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_background_color is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITLAYOUTADD: {
        if ("layout/list_item_edit_layout_add_0".equals(tag)) {
          return new ListItemEditLayoutAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_layout_add is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITLAYOUTITEM: {
        if ("layout/list_item_edit_layout_item_0".equals(tag)) {
          return new ListItemEditLayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_layout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITONLINECATEGORY: {
        if ("layout/list_item_edit_online_category_0".equals(tag)) {
          return new ListItemEditOnlineCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_online_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITONLINECATEGORYFORTAB: {
        if ("layout/list_item_edit_online_category_for_tab_0".equals(tag)) {
          return new ListItemEditOnlineCategoryForTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_online_category_for_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITONLINEIMAGE: {
        if ("layout/list_item_edit_online_image_0".equals(tag)) {
          return new ListItemEditOnlineImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_online_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITSAVEDIMAGE: {
        if ("layout/list_item_edit_saved_image_0".equals(tag)) {
          return new ListItemEditSavedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_saved_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITTEMPLATE: {
        if ("layout/list_item_edit_template_0".equals(tag)) {
          return new ListItemEditTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_template is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITTEXTCOLOR: {
        if ("layout/list_item_edit_text_color_0".equals(tag)) {
          return new ListItemEditTextColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_text_color is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERYALBUM: {
        if ("layout/list_item_gallery_album_0".equals(tag)) {
          return new ListItemGalleryAlbumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_album is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERYCAMERA: {
        if ("layout/list_item_gallery_camera_0".equals(tag)) {
          return new ListItemGalleryCameraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERYDATE: {
        if ("layout/list_item_gallery_date_0".equals(tag)) {
          return new ListItemGalleryDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_date is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERYIMAGE: {
        if ("layout/list_item_gallery_image_0".equals(tag)) {
          // A gallery image row is built only when its root tag is the _0 string. A recycled view
          // whose tag was overwritten with another value throws here.
          return new ListItemGalleryImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGALLERYSELECTEDIMAGE: {
        if ("layout/list_item_gallery_selected_image_0".equals(tag)) {
          return new ListItemGallerySelectedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gallery_selected_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLINKHORIZONTAL: {
        if ("layout/list_item_link_horizontal_0".equals(tag)) {
          return new ListItemLinkHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_link_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLINKVERTICAL: {
        if ("layout/list_item_link_vertical_0".equals(tag)) {
          return new ListItemLinkVerticalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_link_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMATERIAL: {
        if ("layout/list_item_material_0".equals(tag)) {
          return new ListItemMaterialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_material is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNATIVE: {
        if ("layout/list_item_native_0".equals(tag)) {
          return new ListItemNativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_native is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSIMPLETOOL: {
        if ("layout/list_item_simple_tool_0".equals(tag)) {
          return new ListItemSimpleToolBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_simple_tool is invalid. Received: " + tag);
      }
      // The last case, index 79, for ttad_splash. Its tag literal matches the final entry in
      // InnerLayoutIdLookup.
      case  LAYOUT_TTADSPLASH: {
        if ("layout/ttad_splash_0".equals(tag)) {
          return new TtadSplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ttad_splash is invalid. Received: " + tag);
      }
    }
    // Returned for an index with no case in this switch, which getDataBinder never sends here.
    return null;
  }

  /**
   * Entry point for one root view. It resolves the layout, checks the tag, picks the group and
   * delegates. It returns null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. It throws
   * RuntimeException for an untagged root and IllegalArgumentException for a tag of the wrong
   * value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown key. For example, a layout id from another module
    // yields 0 and ends at return null without the view being touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real indices, since every LAYOUT_ constant is 1 or more.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so both group methods compare against the same
      // object.
      final Object tag = view.getTag();
      // An untagged root of a known layout fails here with RuntimeException, before any group
      // method runs. A null tag therefore never reaches the equals checks.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 covers indices 1 to 50; for example, index 7 (activity_main) gives (7 - 1) / 50 =
      // 0.
      if (group == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers indices 51 to 79; for example, index 79 gives (79 - 1) / 50 = 1.
      if (group == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layout id, and for any group above 1, which the indices 1 to 79 never
    // produce.
    return null;
  }

  /**
   * Overload for a layout whose inflation yields several root views. A null or empty array returns
   * null at once. Otherwise it looks up the index and checks the first view's tag. No layout here
   * is built through this form, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below: an empty array would otherwise raise ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an unknown layout id gives 0 and skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first root lacks a tag still throws, even though no binding would
        // be built afterwards.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every non-throwing path ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id through InnerLayoutIdLookup. A null
   * tag or a tag not in the map gives 0. For example, "layout/dialog_tips_0" returns
   * R.layout.dialog_tips, and "layout/dialog_tips_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 before the map is consulted, so a null tag is answered without a lookup.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the "layout/" prefix and the _0 suffix; the resource
    // name alone finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only a non-null Integer; a missing key becomes 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its property name through InnerBrLookup.sKeys. Ids 0 to 3 give a name, and
   * SparseArray.get returns null for any other id, which is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied: an unknown id gives null rather than an empty string.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the runtime to consult after this one. It holds exactly one, the
   * base adapters DataBinderMapperImpl, created fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the base adapters class has the same simple name
    // as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR id to property name table, filled once at class load and read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 4 matches the four entries below, ids 0 through 3.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all"; the other names follow at consecutive ids.
      sKeys.put(0, "_all");
      // Ids 1 to 3 name the bindable properties clickListener, fragment and item. A BR id outside
      // 0 to 3 has no entry here.
      sKeys.put(1, "clickListener");
      sKeys.put(2, "fragment");
      sKeys.put(3, "item");
    }
  }

  /**
   * Tag string to R.layout id table used by getLayoutId. It is the inverse of the tag checks in
   * the two group methods, and its keys must stay textually identical to their literals.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 79 gives one slot per layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Each key combines the "layout/" prefix, the resource name and the _0 suffix, and each
      // value is the resource id. Feeding the value into getDataBinder then leads back to the case
      // that accepts the same key as a tag.
      sKeys.put("layout/activity_about_0", com.draveto.aiimg.R.layout.activity_about);
      sKeys.put("layout/activity_edit_0", com.draveto.aiimg.R.layout.activity_edit);
      sKeys.put("layout/activity_feedback_0", com.draveto.aiimg.R.layout.activity_feedback);
      sKeys.put("layout/activity_gallery_0", com.draveto.aiimg.R.layout.activity_gallery);
      sKeys.put("layout/activity_horizontal_link_0", com.draveto.aiimg.R.layout.activity_horizontal_link);
      sKeys.put("layout/activity_index_0", com.draveto.aiimg.R.layout.activity_index);
      sKeys.put("layout/activity_main_0", com.draveto.aiimg.R.layout.activity_main);
      sKeys.put("layout/activity_open_template_0", com.draveto.aiimg.R.layout.activity_open_template);
      sKeys.put("layout/activity_result_0", com.draveto.aiimg.R.layout.activity_result);
      sKeys.put("layout/activity_settings_0", com.draveto.aiimg.R.layout.activity_settings);
      sKeys.put("layout/activity_vertical_link_0", com.draveto.aiimg.R.layout.activity_vertical_link);
      sKeys.put("layout/activity_webpage_0", com.draveto.aiimg.R.layout.activity_webpage);
      sKeys.put("layout/dialog_edit_add_text_0", com.draveto.aiimg.R.layout.dialog_edit_add_text);
      sKeys.put("layout/dialog_loading_0", com.draveto.aiimg.R.layout.dialog_loading);
      sKeys.put("layout/dialog_privacy_policy_0", com.draveto.aiimg.R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_resolution_chooser_0", com.draveto.aiimg.R.layout.dialog_resolution_chooser);
      sKeys.put("layout/dialog_tips_0", com.draveto.aiimg.R.layout.dialog_tips);
      sKeys.put("layout/fragment_edit_adjust_brightness_0", com.draveto.aiimg.R.layout.fragment_edit_adjust_brightness);
      sKeys.put("layout/fragment_edit_adjust_contrast_0", com.draveto.aiimg.R.layout.fragment_edit_adjust_contrast);
      sKeys.put("layout/fragment_edit_adjust_transparency_0", com.draveto.aiimg.R.layout.fragment_edit_adjust_transparency);
      sKeys.put("layout/fragment_edit_bg_to_edit_0", com.draveto.aiimg.R.layout.fragment_edit_bg_to_edit);
      sKeys.put("layout/fragment_edit_bg_to_edit_workspace_default_0", com.draveto.aiimg.R.layout.fragment_edit_bg_to_edit_workspace_default);
      sKeys.put("layout/fragment_edit_cut_to_edit_0", com.draveto.aiimg.R.layout.fragment_edit_cut_to_edit);
      sKeys.put("layout/fragment_edit_cut_to_edit_workspace_default_0", com.draveto.aiimg.R.layout.fragment_edit_cut_to_edit_workspace_default);
      sKeys.put("layout/fragment_edit_normal_collage_0", com.draveto.aiimg.R.layout.fragment_edit_normal_collage);
      sKeys.put("layout/fragment_edit_normal_collage_workspace_custom_0", com.draveto.aiimg.R.layout.fragment_edit_normal_collage_workspace_custom);
      sKeys.put("layout/fragment_edit_normal_collage_workspace_default_0", com.draveto.aiimg.R.layout.fragment_edit_normal_collage_workspace_default);
      sKeys.put("layout/fragment_edit_normal_edit_0", com.draveto.aiimg.R.layout.fragment_edit_normal_edit);
      sKeys.put("layout/fragment_edit_normal_edit_workspace_default_0", com.draveto.aiimg.R.layout.fragment_edit_normal_edit_workspace_default);
      sKeys.put("layout/fragment_edit_workspace_adjust_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_adjust);
      sKeys.put("layout/fragment_edit_workspace_aspect_ratio_list_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_aspect_ratio_list);
      // Keeps the "backgound" spelling so the key equals the tag literal tested in
      // createFirstGroupBinding.
      sKeys.put("layout/fragment_edit_workspace_backgound_online_image_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_backgound_online_image);
      sKeys.put("layout/fragment_edit_workspace_background_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_background);
      sKeys.put("layout/fragment_edit_workspace_background_color_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_background_color);
      sKeys.put("layout/fragment_edit_workspace_background_local_image_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_background_local_image);
      sKeys.put("layout/fragment_edit_workspace_border_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_border);
      sKeys.put("layout/fragment_edit_workspace_free_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_free);
      sKeys.put("layout/fragment_edit_workspace_free_color_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_free_color);
      sKeys.put("layout/fragment_edit_workspace_free_local_image_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_free_local_image);
      sKeys.put("layout/fragment_edit_workspace_free_online_image_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_free_online_image);
      sKeys.put("layout/fragment_edit_workspace_layout_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_layout);
      sKeys.put("layout/fragment_edit_workspace_link_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_link);
      sKeys.put("layout/fragment_edit_workspace_sticker_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker);
      sKeys.put("layout/fragment_edit_workspace_sticker_gallery_image_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker_gallery_image);
      sKeys.put("layout/fragment_edit_workspace_sticker_online_image_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker_online_image);
      sKeys.put("layout/fragment_edit_workspace_sticker_saved_image_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_sticker_saved_image);
      sKeys.put("layout/fragment_edit_workspace_template_list_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_template_list);
      sKeys.put("layout/fragment_edit_workspace_text_0", com.draveto.aiimg.R.layout.fragment_edit_workspace_text);
      sKeys.put("layout/fragment_gallery_album_details_0", com.draveto.aiimg.R.layout.fragment_gallery_album_details);
      sKeys.put("layout/fragment_gallery_album_list_0", com.draveto.aiimg.R.layout.fragment_gallery_album_list);
      // gallery_home maps back to its resource id, which INTERNAL_LAYOUT_ID_LOOKUP turns into 51,
      // the first index of the second group.
      sKeys.put("layout/fragment_gallery_home_0", com.draveto.aiimg.R.layout.fragment_gallery_home);
      sKeys.put("layout/fragment_gallery_media_list_0", com.draveto.aiimg.R.layout.fragment_gallery_media_list);
      sKeys.put("layout/fragment_gallery_selected_list_0", com.draveto.aiimg.R.layout.fragment_gallery_selected_list);
      sKeys.put("layout/fragment_link_horizontal_0", com.draveto.aiimg.R.layout.fragment_link_horizontal);
      sKeys.put("layout/fragment_link_vertical_0", com.draveto.aiimg.R.layout.fragment_link_vertical);
      sKeys.put("layout/fragment_main_home_0", com.draveto.aiimg.R.layout.fragment_main_home);
      sKeys.put("layout/fragment_result_home_0", com.draveto.aiimg.R.layout.fragment_result_home);
      sKeys.put("layout/list_item_edit_adjust_tool_0", com.draveto.aiimg.R.layout.list_item_edit_adjust_tool);
      sKeys.put("layout/list_item_edit_aspect_ratio_0", com.draveto.aiimg.R.layout.list_item_edit_aspect_ratio);
      sKeys.put("layout/list_item_edit_background_color_0", com.draveto.aiimg.R.layout.list_item_edit_background_color);
      sKeys.put("layout/list_item_edit_layout_add_0", com.draveto.aiimg.R.layout.list_item_edit_layout_add);
      sKeys.put("layout/list_item_edit_layout_item_0", com.draveto.aiimg.R.layout.list_item_edit_layout_item);
      sKeys.put("layout/list_item_edit_online_category_0", com.draveto.aiimg.R.layout.list_item_edit_online_category);
      sKeys.put("layout/list_item_edit_online_category_for_tab_0", com.draveto.aiimg.R.layout.list_item_edit_online_category_for_tab);
      sKeys.put("layout/list_item_edit_online_image_0", com.draveto.aiimg.R.layout.list_item_edit_online_image);
      sKeys.put("layout/list_item_edit_saved_image_0", com.draveto.aiimg.R.layout.list_item_edit_saved_image);
      sKeys.put("layout/list_item_edit_template_0", com.draveto.aiimg.R.layout.list_item_edit_template);
      sKeys.put("layout/list_item_edit_text_color_0", com.draveto.aiimg.R.layout.list_item_edit_text_color);
      sKeys.put("layout/list_item_gallery_album_0", com.draveto.aiimg.R.layout.list_item_gallery_album);
      sKeys.put("layout/list_item_gallery_camera_0", com.draveto.aiimg.R.layout.list_item_gallery_camera);
      sKeys.put("layout/list_item_gallery_date_0", com.draveto.aiimg.R.layout.list_item_gallery_date);
      sKeys.put("layout/list_item_gallery_image_0", com.draveto.aiimg.R.layout.list_item_gallery_image);
      sKeys.put("layout/list_item_gallery_selected_image_0", com.draveto.aiimg.R.layout.list_item_gallery_selected_image);
      sKeys.put("layout/list_item_link_horizontal_0", com.draveto.aiimg.R.layout.list_item_link_horizontal);
      sKeys.put("layout/list_item_link_vertical_0", com.draveto.aiimg.R.layout.list_item_link_vertical);
      sKeys.put("layout/list_item_material_0", com.draveto.aiimg.R.layout.list_item_material);
      sKeys.put("layout/list_item_native_0", com.draveto.aiimg.R.layout.list_item_native);
      sKeys.put("layout/list_item_simple_tool_0", com.draveto.aiimg.R.layout.list_item_simple_tool);
      // The last key. After this block the map holds 79 entries, one for every case across the two
      // group methods.
      sKeys.put("layout/ttad_splash_0", com.draveto.aiimg.R.layout.ttad_splash);
    }
  }
}

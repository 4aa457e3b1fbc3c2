package com.obmeno.android.client;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;
    public static final int blackout = 0x7f050022;
    public static final int blue_waze = 0x7f050023;
    public static final int blue_waze_50 = 0x7f050024;
    public static final int blueyGrey = 0x7f050025;
    public static final int cardinal = 0x7f05002e;
    public static final int cloudyBlue = 0x7f050034;
    public static final int cloudyBlueHint = 0x7f050035;
    public static final int colorAccent = 0x7f050036;
    public static final int colorPrimary = 0x7f050037;
    public static final int colorPrimaryDark = 0x7f050038;
    public static final int crimson = 0x7f050039;
    public static final int currentMonthDayColor = 0x7f05003a;
    public static final int daysLabelColor = 0x7f05003b;
    public static final int defaultColor = 0x7f05003c;
    public static final int disabledDialogButtonColor = 0x7f050067;
    public static final int eyebrows = 0x7f05006a;
    public static final int eyebrows_pale = 0x7f05006b;
    public static final int fbColor = 0x7f05006c;
    public static final int fbColor_transparent = 0x7f05006d;
    public static final int gradientGrey = 0x7f050070;
    public static final int green = 0x7f050071;
    public static final int green_whatsapp = 0x7f050072;
    public static final int green_whatsapp_50 = 0x7f050073;
    public static final int grey_concrete = 0x7f050074;
    public static final int greyishBrown = 0x7f050075;
    public static final int hair = 0x7f050076;
    public static final int hair_pale = 0x7f050077;
    public static final int hair_removal = 0x7f050078;
    public static final int hair_removal_pale = 0x7f050079;
    public static final int iron = 0x7f05007c;
    public static final int iron_transparent_50 = 0x7f05007d;
    public static final int itemHighlightColor = 0x7f05007e;
    public static final int lightBlueGrey = 0x7f05007f;
    public static final int make_up = 0x7f0501bb;
    public static final int make_up_pale = 0x7f0501bc;
    public static final int nails = 0x7f050254;
    public static final int nails_pale = 0x7f050255;
    public static final int nextMonthDayColor = 0x7f050256;
    public static final int oceanGreen = 0x7f050259;
    public static final int paleGrey = 0x7f05025a;
    public static final int paleGreyFive = 0x7f05025b;
    public static final int paleGreyFour = 0x7f05025c;
    public static final int paleGreySeven = 0x7f05025d;
    public static final int paleGreySix = 0x7f05025e;
    public static final int paleGreyThree = 0x7f05025f;
    public static final int paleGreyTwo = 0x7f050260;
    public static final int photosMoreShadow = 0x7f050261;
    public static final int review_bar_text = 0x7f05026b;
    public static final int scheduleWarningColor = 0x7f05026e;
    public static final int shuttleGray = 0x7f050273;
    public static final int skin_care = 0x7f050274;
    public static final int skin_care_pale = 0x7f050275;
    public static final int subservice_divider_color = 0x7f050276;
    public static final int transparent = 0x7f050282;
    public static final int white = 0x7f050283;
    public static final int white_opacity = 0x7f050284;
    public static final int white_transparent = 0x7f050285;
    public static final int white_transparent_50 = 0x7f050286;
  }

  public static final class dimen {
    private dimen() {}

    public static final int action_panel_height = 0x7f060052;
    public static final int activity_horizontal_margin = 0x7f060053;
    public static final int activity_vertical_margin = 0x7f060054;
    public static final int big_text = 0x7f060056;
    public static final int big_text0 = 0x7f060057;
    public static final int calendar_header_column_width = 0x7f060058;
    public static final int default_avatar_size = 0x7f060065;
    public static final int default_padding = 0x7f060067;
    public static final int default_text = 0x7f060068;
    public static final int design_bottom_navigation_active_text_size = 0x7f06006c;
    public static final int design_bottom_navigation_text_size = 0x7f060075;
    public static final int dialog_title_sp = 0x7f060099;
    public static final int fab_margin = 0x7f06009c;
    public static final int gallery_grid_spacing = 0x7f0600a0;
    public static final int icon_simple_item = 0x7f0600a8;
    public static final int image_size = 0x7f0600a9;
    public static final int lBig_text = 0x7f0600ad;
    public static final int login_input_heigh = 0x7f0600ae;
    public static final int margin_big = 0x7f06014b;
    public static final int margin_medium = 0x7f06014c;
    public static final int margin_normal = 0x7f06014d;
    public static final int margin_small = 0x7f06014e;
    public static final int margin_start_small = 0x7f06014f;
    public static final int margin_x_big = 0x7f060150;
    public static final int margin_x_small = 0x7f060151;
    public static final int master_name_margin = 0x7f060152;
    public static final int mdtp_material_button_textsize = 0x7f060178;
    public static final int medium_text = 0x7f060179;
    public static final int popup_width = 0x7f06024c;
    public static final int review_photo_marginStart = 0x7f06024d;
    public static final int review_rating_padding_vertical = 0x7f06024e;
    public static final int small_text = 0x7f06024f;
    public static final int start_end_padding = 0x7f060250;
    public static final int text_big = 0x7f06025e;
    public static final int text_button_sp = 0x7f06025f;
    public static final int text_category_sp = 0x7f060260;
    public static final int text_edit_sp = 0x7f060261;
    public static final int text_hint_sp = 0x7f060262;
    public static final int text_label_sp = 0x7f060263;
    public static final int text_large_sp = 0x7f060264;
    public static final int text_regular = 0x7f060265;
    public static final int text_small = 0x7f060266;
    public static final int text_small_sp = 0x7f060267;
    public static final int xBig_text = 0x7f060270;
    public static final int xSmall_text = 0x7f060271;
    public static final int xxSmall_text = 0x7f060272;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_categories_category_selected = 0x7f070058;
    public static final int bg_categories_panel = 0x7f070059;
    public static final int circle_click_bg = 0x7f070062;
    public static final int ic_launcher_background = 0x7f07006a;
    public static final int ic_launcher_foreground = 0x7f07006b;
    public static final int ic_logo = 0x7f07006c;
    public static final int splash = 0x7f07009d;
  }

  public static final class font {
    private font() {}

    public static final int heebo_bold = 0x7f080000;
    public static final int heebo_medium = 0x7f080001;
    public static final int heebo_regular = 0x7f080002;
    public static final int quicksand_bold = 0x7f080003;
    public static final int quicksand_regular = 0x7f080004;
  }

  public static final class id {
    private id() {}

    public static final int dialogTitle = 0x7f090097;
    public static final int text = 0x7f0901a3;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0c001c;
    public static final int dialog_text_with_title = 0x7f0c002d;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;
    public static final int ic_launcher_round = 0x7f0d0001;
  }

  public static final class string {
    private string() {}

    public static final int HomeScreen_Find_and_book_appointments_eas = 0x7f0f0000;
    public static final int HomeScreen_ForceUpdate_Available_Text = 0x7f0f0001;
    public static final int HomeScreen_ForceUpdate_Available_Title = 0x7f0f0002;
    public static final int HomeScreen_ForceUpdate_Required_Text = 0x7f0f0003;
    public static final int HomeScreen_ForceUpdate_Required_Title = 0x7f0f0004;
    public static final int HomeScreen_ForceUpdate_SkipButton = 0x7f0f0005;
    public static final int HomeScreen_ForceUpdate_UpdateButton = 0x7f0f0006;
    public static final int app_name = 0x7f0f0023;
    public static final int force_update_available = 0x7f0f0030;
    public static final int force_update_available_detail = 0x7f0f0031;
    public static final int force_update_do = 0x7f0f0032;
    public static final int force_update_required = 0x7f0f0033;
    public static final int force_update_required_detail = 0x7f0f0034;
    public static final int force_update_skip = 0x7f0f0035;
  }

  public static final class style {
    private style() {}

    public static final int Base_Theme_ObmenoClient = 0x7f10005a;
    public static final int FullscreenTheme = 0x7f100116;
    public static final int Text = 0x7f100174;
    public static final int Text_Big = 0x7f100175;
    public static final int Text_Bold = 0x7f100176;
    public static final int Text_Bold_Big = 0x7f100177;
    public static final int Theme_ObmenoClient = 0x7f1001fa;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f120000;
    public static final int data_extraction_rules = 0x7f120001;
  }
}

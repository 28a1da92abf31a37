package com.brirorel.brirorel;

public final class R {
  private R() {}

  public static final class array {
    public static final int com_google_android_gms_fonts_certs = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030002;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030003;

    public static final int preloaded_fonts = 0x7f030008;

    private array() {}
  }

  public static final class attr {
    public static final int gameListView = 0x7f0101f4;

    public static final int leaderboardListView = 0x7f010295;

    public static final int rewardListView = 0x7f010378;

    public static final int storeList = 0x7f0103d1;

    public static final int walletListView = 0x7f010498;

    private attr() {}
  }

  public static final class color {
    public static final int black = 0x7f060022;

    public static final int bottom_navigation_text_color = 0x7f060024;

    public static final int code_copied_bg_color = 0x7f060037;

    public static final int copy_code_bg_color = 0x7f060054;

    public static final int desc_text_color = 0x7f060057;

    public static final int purple_200 = 0x7f06029f;

    public static final int purple_500 = 0x7f0602a0;

    public static final int purple_700 = 0x7f0602a1;

    public static final int selectedColor = 0x7f0602a8;

    public static final int teal_200 = 0x7f0602af;

    public static final int teal_700 = 0x7f0602b0;

    public static final int text_color_bottom_navigation = 0x7f0602b1;

    public static final int text_color_copy_code = 0x7f0602b2;

    public static final int title_text_color = 0x7f0602b3;

    public static final int unSelectedColor = 0x7f0602b6;

    public static final int white = 0x7f0602b7;

    private color() {}
  }

  public static final class dimen {
    public static final int coupon_price = 0x7f07006f;

    public static final int text_size_button = 0x7f070323;

    public static final int text_size_button_small = 0x7f070324;

    public static final int text_size_desc = 0x7f070325;

    public static final int text_size_desc_small = 0x7f070326;

    public static final int text_size_desc_xsmall = 0x7f070327;

    public static final int text_size_screen_title = 0x7f070328;

    public static final int text_size_subtitle = 0x7f070329;

    public static final int text_size_title = 0x7f07032a;

    private dimen() {}
  }

  public static final class drawable {
    public static final int account_user = 0x7f08007d;

    public static final int arrow_back = 0x7f080080;

    public static final int back_arrow = 0x7f080083;

    public static final int bottom_navigation_game = 0x7f080084;

    public static final int bottom_navigation_info = 0x7f080085;

    public static final int bottom_navigation_item = 0x7f080086;

    public static final int bottom_navigation_reward = 0x7f080087;

    public static final int bottom_shadow_gradient = 0x7f080088;

    public static final int close = 0x7f080091;

    public static final int coin = 0x7f080092;

    public static final int game_list_button_bg = 0x7f0800c7;

    public static final int item_info_list_gradient = 0x7f0800e0;

    public static final int leaderboard_info = 0x7f0800e2;

    public static final int place_first = 0x7f080135;

    public static final int place_second = 0x7f080136;

    public static final int place_third = 0x7f080137;

    public static final int play_arrow = 0x7f080138;

    public static final int reward = 0x7f080139;

    public static final int reward_filled = 0x7f08013a;

    public static final int round_info = 0x7f08013c;

    public static final int round_info_filled = 0x7f08013d;

    public static final int secret_hero = 0x7f08013f;

    public static final int secret_hero_filled = 0x7f080140;

    public static final int triangle = 0x7f0801b3;

    private drawable() {}
  }

  public static final class font {
    public static final int dm_sans_bold = 0x7f090000;

    public static final int poppins = 0x7f090001;

    public static final int poppins_black = 0x7f090002;

    public static final int poppins_bold = 0x7f090003;

    public static final int poppins_medium = 0x7f090004;

    public static final int poppins_semibold = 0x7f090005;

    private font() {}
  }

  public static final class id {
    public static final int action_gameDetailFragment_to_gameWebviewFragment = 0x7f0a003d;

    public static final int action_gameDetailFragment_to_leaderboardFragment = 0x7f0a003e;

    public static final int action_gamesFragment_to_gameDetailFragment = 0x7f0a003f;

    public static final int action_infoFragment_to_walletFragment = 0x7f0a0044;

    public static final int backIcon = 0x7f0a0062;

    public static final int backIconImage = 0x7f0a0063;

    public static final int backLayout = 0x7f0a0064;

    public static final int backText = 0x7f0a0065;

    public static final int bottomNavigation = 0x7f0a0074;

    public static final int brandLogo = 0x7f0a0078;

    public static final int button = 0x7f0a007e;

    public static final int cardView = 0x7f0a0086;

    public static final int cardView_first = 0x7f0a0087;

    public static final int cardView_second = 0x7f0a0088;

    public static final int cardView_third = 0x7f0a0089;

    public static final int codeLayout = 0x7f0a009d;

    public static final int codeText = 0x7f0a009e;

    public static final int container = 0x7f0a00ad;

    public static final int copyCodeLayout = 0x7f0a00b9;

    public static final int copyCodeText = 0x7f0a00ba;

    public static final int desc = 0x7f0a00c9;

    public static final int descText = 0x7f0a00ca;

    public static final int emptyStateContainer = 0x7f0a00e8;

    public static final int emptyStateText = 0x7f0a00e9;

    public static final int firstBg = 0x7f0a00fc;

    public static final int firstMainBg = 0x7f0a00fd;

    public static final int firstTriangleBg = 0x7f0a00fe;

    public static final int firstTriangleBg2 = 0x7f0a00ff;

    public static final int fragmentContainerView = 0x7f0a0109;

    public static final int gameDetailFragment = 0x7f0a010c;

    public static final int gameImage = 0x7f0a010d;

    public static final int gameList = 0x7f0a010e;

    public static final int gameWebviewFragment = 0x7f0a010f;

    public static final int game_navigation = 0x7f0a0110;

    public static final int gamesFragment = 0x7f0a0111;

    public static final int image = 0x7f0a012b;

    public static final int imageCard = 0x7f0a012c;

    public static final int infoFragment = 0x7f0a0136;

    public static final int infoList = 0x7f0a0137;

    public static final int infoText = 0x7f0a0138;

    public static final int informationLayout = 0x7f0a0139;

    public static final int leaderboardButton = 0x7f0a0161;

    public static final int leaderboardDescCardView = 0x7f0a0162;

    public static final int leaderboardDescImage = 0x7f0a0163;

    public static final int leaderboardFragment = 0x7f0a0164;

    public static final int leaderboardList = 0x7f0a0165;

    public static final int leaderboardPager = 0x7f0a0166;

    public static final int leaderboardText = 0x7f0a0167;

    public static final int name = 0x7f0a01b1;

    public static final int pLayInformationLayout = 0x7f0a01cc;

    public static final int place = 0x7f0a01dc;

    public static final int placeCard = 0x7f0a01dd;

    public static final int placeText = 0x7f0a01de;

    public static final int place_first = 0x7f0a01df;

    public static final int place_third = 0x7f0a01e0;

    public static final int playButton = 0x7f0a01e1;

    public static final int playButtonImage = 0x7f0a01e2;

    public static final int playCardView = 0x7f0a01e3;

    public static final int playDescText = 0x7f0a01e4;

    public static final int playStepLayout = 0x7f0a01e6;

    public static final int playStepText = 0x7f0a01e7;

    public static final int playText = 0x7f0a01e8;

    public static final int playTitleText = 0x7f0a01e9;

    public static final int point = 0x7f0a01ea;

    public static final int pointCard = 0x7f0a01eb;

    public static final int pointLayout = 0x7f0a01ec;

    public static final int pointText = 0x7f0a01ed;

    public static final int point_first = 0x7f0a01ee;

    public static final int point_second = 0x7f0a01ef;

    public static final int point_third = 0x7f0a01f0;

    public static final int priceContainer = 0x7f0a01f4;

    public static final int priceLayout = 0x7f0a01f5;

    public static final int priceText = 0x7f0a01f6;

    public static final int progress = 0x7f0a01f7;

    public static final int rewardList = 0x7f0a0203;

    public static final int rewardsFragment = 0x7f0a0204;

    public static final int rootView = 0x7f0a020a;

    public static final int screenTitle = 0x7f0a0214;

    public static final int scrollView = 0x7f0a0218;

    public static final int secondBg = 0x7f0a0232;

    public static final int secondMainBg = 0x7f0a0233;

    public static final int secondTriangleBg = 0x7f0a0234;

    public static final int separator = 0x7f0a0238;

    public static final int shadowView = 0x7f0a0239;

    public static final int small_image = 0x7f0a0256;

    public static final int small_image_container = 0x7f0a0257;

    public static final int stepLayout = 0x7f0a02a2;

    public static final int stepText = 0x7f0a02a3;

    public static final int subtitleText = 0x7f0a02a9;

    public static final int tabLayout = 0x7f0a02aa;

    public static final int thirdBg = 0x7f0a02cd;

    public static final int thirdMainBg = 0x7f0a02ce;

    public static final int thirdTriangleBg = 0x7f0a02cf;

    public static final int title = 0x7f0a02d1;

    public static final int titleContainer = 0x7f0a02d2;

    public static final int titleText = 0x7f0a02d4;

    public static final int topThreeLayout = 0x7f0a02e0;

    public static final int typeText = 0x7f0a02ea;

    public static final int useLayout = 0x7f0a02f0;

    public static final int useText = 0x7f0a02f2;

    public static final int userIcon = 0x7f0a02f3;

    public static final int userNameText = 0x7f0a02f4;

    public static final int username = 0x7f0a02f5;

    public static final int username_first = 0x7f0a02f6;

    public static final int username_first_card = 0x7f0a02f7;

    public static final int username_second = 0x7f0a02f8;

    public static final int username_second_card = 0x7f0a02f9;

    public static final int username_third = 0x7f0a02fa;

    public static final int username_third_card = 0x7f0a02fb;

    public static final int view = 0x7f0a02fc;

    public static final int walletFragment = 0x7f0a0304;

    public static final int walletHistoryList = 0x7f0a0305;

    public static final int walletList = 0x7f0a0306;

    public static final int webview = 0x7f0a0308;

    public static final int winCardView = 0x7f0a030a;

    public static final int winDescText = 0x7f0a030b;

    public static final int winInformationLayout = 0x7f0a030c;

    public static final int winStepLayout = 0x7f0a030d;

    public static final int winStepText = 0x7f0a030e;

    public static final int winTitleText = 0x7f0a030f;

    private id() {}
  }

  public static final class layout {
    public static final int activity_game = 0x7f0d001c;

    public static final int fragment_daily_leaderboard = 0x7f0d003c;

    public static final int fragment_game = 0x7f0d003d;

    public static final int fragment_game_detail = 0x7f0d003e;

    public static final int fragment_info = 0x7f0d003f;

    public static final int fragment_leaderboard = 0x7f0d0040;

    public static final int fragment_reward = 0x7f0d0041;

    public static final int fragment_wallet = 0x7f0d0042;

    public static final int fragment_wallet_history = 0x7f0d0043;

    public static final int fragment_wallet_store = 0x7f0d0044;

    public static final int fragment_web_view_game = 0x7f0d0045;

    public static final int item_game_list = 0x7f0d005f;

    public static final int item_leaderboard_list = 0x7f0d0060;

    public static final int item_reward_list = 0x7f0d0061;

    public static final int item_store_list = 0x7f0d0062;

    public static final int item_wallet_list = 0x7f0d0063;

    public static final int activity_sh_game = 0x7f0d0064;

    public static final int fragment_sh_daily_leaderboard = 0x7f0d0065;

    public static final int fragment_sh_game = 0x7f0d0066;

    public static final int fragment_sh_reward = 0x7f0d0067;

    public static final int fragment_sh_wallet = 0x7f0d0068;

    public static final int fragment_sh_wallet_history = 0x7f0d0069;

    public static final int fragment_sh_wallet_store = 0x7f0d006a;

    public static final int fragment_sh_web_view_game = 0x7f0d006b;

    public static final int item_sh_game_list = 0x7f0d006c;

    public static final int item_sh_leaderboard_list = 0x7f0d006d;

    private layout() {}
  }

  public static final class menu {
    public static final int menu_bottom_nav = 0x7f0f0000;

    private menu() {}
  }

  public static final class navigation {
    public static final int game_navigation = 0x7f110000;

    private navigation() {}
  }

  public static final class string {
    public static final int code_copied = 0x7f140038;

    public static final int copy_code = 0x7f140064;

    public static final int empty_reward_text = 0x7f14006b;

    public static final int game_detail_note = 0x7f140088;

    public static final int game_detail_screen_title = 0x7f140089;

    public static final int games_screen_title = 0x7f14008a;

    public static final int home = 0x7f140094;

    public static final int info_play_desc = 0x7f140097;

    public static final int info_screen_title = 0x7f140098;

    public static final int info_shop_desc = 0x7f140099;

    public static final int info_win_desc = 0x7f14009a;

    public static final int leaderboard = 0x7f1400c1;

    public static final int lets_play = 0x7f1400c2;

    public static final int play = 0x7f140135;

    public static final int reward_screen_title = 0x7f140139;

    public static final int shop = 0x7f14013e;

    public static final int win = 0x7f14016c;

    private string() {}
  }

  public static final class style {
    public static final int BriroRelTabTextAppearance = 0x7f150165;

    public static final int Theme_CustomListView = 0x7f150236;

    public static final int Widget_MaterialComponents_BriroRelBottomNavigationView = 0x7f150448;

    private style() {}
  }
}

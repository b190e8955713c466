/*
 * Maps 789 names to int values held in public static fields, and declares no methods or
 * constructors, so every use is a direct static read such as ViewIds.container. The values rise by
 * exactly one per field in the order written, from 2131296256 for ALT to 2131297044 for
 * zxing_viewfinder_view. No two fields share a value, and the k-th field equals 2131296256 + k -
 * 1. None of the fields is final, so a reader gets whatever value was last assigned. For the same
 * reason the fields cannot appear where Java needs a constant expression, such as a switch case
 * label, and callers do not inline them when compiled.
 */
package app.resources10;

/**
 * Declared abstract, the class cannot be created with new, and its state lives only in the static
 * fields. A subclass reaches the same single storage, so an assignment made through ViewIds.ALT or
 * through a subclass name changes the value every reader sees.
 */
public abstract class ViewIds {

   /**
    * ALT holds the lowest value, 2131296256, and each later field adds one in the order written.
    * For example, the 17th field, above, is 2131296256 + 16 = 2131296272. Every value is distinct
    * only because of this +1 spacing, so a new field given an existing number would make two names
    * compare equal.
    */
   public static int ALT = 2131296256;

   /**
    * The sixteen fields from ALT to TOP_START take 2131296256 to 2131296271, with InboxActivity
    * and LanneZaActivity placed among them. Numeric order follows the written order, not any
    * start/end pairing, so BOTTOM_START (2131296258) is one above BOTTOM_END (2131296257), while
    * TOP_START (2131296271) is one above TOP_END (2131296270).
    */
   public static int BOTTOM_END = 2131296257;

   public static int BOTTOM_START = 2131296258;

   public static int CTRL = 2131296259;

   public static int FUNCTION = 2131296260;

   /**
    * InboxActivity is 2131296261 and toInboxActivity is 2131296970. The two names differ only by
    * the prefix, yet their values are 709 apart, so a caller must pick the exact name it means and
    * cannot derive one from the other.
    */
   public static int InboxActivity = 2131296261;

   public static int META = 2131296262;

   public static int NO_DEBUG = 2131296263;

   /**
    * LanneZaActivity is 2131296264 and toLanneZaActivity is 2131296972, 708 apart. Like the
    * InboxActivity pair, the prefixed and unprefixed names never share a value.
    */
   public static int LanneZaActivity = 2131296264;

   public static int SHIFT = 2131296265;

   public static int SHOW_ALL = 2131296266;

   public static int SHOW_PATH = 2131296267;

   public static int SHOW_PROGRESS = 2131296268;

   public static int SYM = 2131296269;

   public static int TOP_END = 2131296270;

   public static int TOP_START = 2131296271;

   public static int above = 2131296272;

   public static int accelerate = 2131296273;

   public static int accessibility_action_clickable_span = 2131296274;

   /**
    * The 32 accessibility_custom_action_ fields take 2131296275 through 2131296306 in the written
    * order 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9. The suffix is therefore not an offset:
    * action_2 is 2131296287 and action_9 is 2131296306, not 2131296275 + 2 or + 9. Computing base
    * plus n would return the value of a different name.
    */
   public static int accessibility_custom_action_0 = 2131296275;

   public static int accessibility_custom_action_1 = 2131296276;

   public static int accessibility_custom_action_10 = 2131296277;

   public static int accessibility_custom_action_11 = 2131296278;

   public static int accessibility_custom_action_12 = 2131296279;

   public static int accessibility_custom_action_13 = 2131296280;

   public static int accessibility_custom_action_14 = 2131296281;

   public static int accessibility_custom_action_15 = 2131296282;

   public static int accessibility_custom_action_16 = 2131296283;

   public static int accessibility_custom_action_17 = 2131296284;

   public static int accessibility_custom_action_18 = 2131296285;

   public static int accessibility_custom_action_19 = 2131296286;

   public static int accessibility_custom_action_2 = 2131296287;

   public static int accessibility_custom_action_20 = 2131296288;

   public static int accessibility_custom_action_21 = 2131296289;

   public static int accessibility_custom_action_22 = 2131296290;

   public static int accessibility_custom_action_23 = 2131296291;

   public static int accessibility_custom_action_24 = 2131296292;

   public static int accessibility_custom_action_25 = 2131296293;

   public static int accessibility_custom_action_26 = 2131296294;

   public static int accessibility_custom_action_27 = 2131296295;

   public static int accessibility_custom_action_28 = 2131296296;

   public static int accessibility_custom_action_29 = 2131296297;

   public static int accessibility_custom_action_3 = 2131296298;

   public static int accessibility_custom_action_30 = 2131296299;

   public static int accessibility_custom_action_31 = 2131296300;

   public static int accessibility_custom_action_4 = 2131296301;

   public static int accessibility_custom_action_5 = 2131296302;

   public static int accessibility_custom_action_6 = 2131296303;

   public static int accessibility_custom_action_7 = 2131296304;

   public static int accessibility_custom_action_8 = 2131296305;

   public static int accessibility_custom_action_9 = 2131296306;

   /**
    * actionDown, actionDownUp and actionUp are 2131296307, 2131296308 and 2131296310.
    * actionTakenPictureFragment sits between them at 2131296309, so these direction names do not
    * form one unbroken run of values.
    */
   public static int actionDown = 2131296307;

   public static int actionDownUp = 2131296308;

   /**
    * actionTakenPictureFragment (2131296309) and takenPictureFragment (2131296940) are separate
    * values, 631 apart, although one name contains the other.
    */
   public static int actionTakenPictureFragment = 2131296309;

   public static int actionUp = 2131296310;

   /**
    * The seven action_bar fields, from action_bar to action_bar_title, occupy 2131296311 through
    * 2131296317 with no other names between them.
    */
   public static int action_bar = 2131296311;

   public static int action_bar_activity_content = 2131296312;

   public static int action_bar_container = 2131296313;

   public static int action_bar_root = 2131296314;

   public static int action_bar_spinner = 2131296315;

   public static int action_bar_subtitle = 2131296316;

   public static int action_bar_title = 2131296317;

   public static int action_cart = 2131296318;

   public static int action_container = 2131296319;

   public static int action_context_bar = 2131296320;

   public static int action_divider = 2131296321;

   public static int action_home = 2131296322;

   public static int action_image = 2131296323;

   public static int action_menu_divider = 2131296324;

   public static int action_menu_presenter = 2131296325;

   public static int action_mode_bar = 2131296326;

   public static int action_mode_bar_stub = 2131296327;

   public static int action_mode_close_button = 2131296328;

   public static int action_mydouglas = 2131296329;

   public static int action_shop = 2131296330;

   public static int action_text = 2131296331;

   public static int action_wishlist = 2131296332;

   public static int actions = 2131296333;

   public static int activity_beauty_card_qrcode = 2131296334;

   public static int activity_chooser_view_content = 2131296335;

   public static int add = 2131296336;

   public static int adjust_height = 2131296337;

   public static int adjust_width = 2131296338;

   public static int airship_channel_id = 2131296339;

   public static int alertTitle = 2131296340;

   public static int aligned = 2131296341;

   public static int all = 2131296342;

   /**
    * The four names ending in ClickableView are scattered rather than grouped:
    * allProductsClickableView 2131296343, beforeAfterClickableView 2131296377, saveClickableView
    * 2131296824 and shareClickableView 2131296867.
    */
   public static int allProductsClickableView = 2131296343;

   public static int allStates = 2131296344;

   public static int always = 2131296345;

   public static int always_allow = 2131296346;

   public static int androidx_compose_ui_view_composition_context = 2131296347;

   public static int androidx_window_activity_scope = 2131296348;

   public static int animateToEnd = 2131296349;

   public static int animateToStart = 2131296350;

   public static int antiClockwise = 2131296351;

   public static int anticipate = 2131296352;

   public static int arc = 2131296353;

   public static int asConfigured = 2131296354;

   public static int async = 2131296355;

   public static int auto = 2131296356;

   public static int autoComplete = 2131296357;

   public static int autoCompleteToEnd = 2131296358;

   public static int autoCompleteToStart = 2131296359;

   public static int automatic = 2131296360;

   public static int axisRelative = 2131296361;

   public static int banner = 2131296362;

   public static int banner_content = 2131296363;

   public static int banner_pull = 2131296364;

   public static int barcode_view = 2131296365;

   public static int barrier = 2131296366;

   /**
    * The four barrier fields take 2131296367 to 2131296370. They never equal their unprefixed
    * counterparts requestSize (2131296802), requestTime (2131296804), responseSize (2131296808)
    * and responseTime (2131296810).
    */
   public static int barrierRequestSize = 2131296367;

   public static int barrierRequestTime = 2131296368;

   public static int barrierResponseSize = 2131296369;

   public static int barrierResponseTime = 2131296370;

   public static int baseline = 2131296371;

   public static int basket_badge = 2131296372;

   public static int basket_icon = 2131296373;

   public static int basket_layout = 2131296374;

   /**
    * seldaRoActivity is 2131296375. toSeldaRo (2131296969), startSeldaRoFragment (2131296908),
    * nav_graph_seldaro (2131296705) and nav_host_seldaro (2131296708) each hold a value of their
    * own. Java field names are case-sensitive, so the capital R in some of these names and the
    * lowercase r in others must be written exactly.
    */
   public static int seldaRoActivity = 2131296375;

   public static int beforeAfter = 2131296376;

   public static int beforeAfterClickableView = 2131296377;

   public static int beforeAfterText = 2131296378;

   public static int beginOnFirstDraw = 2131296379;

   public static int beginning = 2131296380;

   public static int below = 2131296381;

   public static int bestChoice = 2131296382;

   public static int binaryData = 2131296383;

   public static int blocking = 2131296384;

   public static int body = 2131296385;

   public static int bodyLine = 2131296386;

   public static int borderRight = 2131296387;

   public static int bottom = 2131296388;

   public static int bottomSheetView = 2131296389;

   public static int bottomView = 2131296390;

   public static int bottom_nav = 2131296391;

   public static int bounce = 2131296392;

   public static int bounceBoth = 2131296393;

   public static int bounceEnd = 2131296394;

   public static int bounceStart = 2131296395;

   /**
    * The five browser_actions_ fields run from 2131296396 for the header text to 2131296400 for
    * the menu view, in the written order.
    */
   public static int browser_actions_header_text = 2131296396;

   public static int browser_actions_menu_item_icon = 2131296397;

   public static int browser_actions_menu_item_text = 2131296398;

   public static int browser_actions_menu_items = 2131296399;

   public static int browser_actions_menu_view = 2131296400;

   public static int buttonPanel = 2131296401;

   public static int buttonPully = 2131296402;

   public static int buttons = 2131296403;

   public static int cache_measures = 2131296404;

   public static int callMeasure = 2131296405;

   public static int camera_distance_hint = 2131296406;

   public static int cancel_button = 2131296407;

   public static int carryVelocity = 2131296408;

   public static int category = 2131296409;

   public static int categoryList = 2131296410;

   public static int cdc_id = 2131296411;

   public static int center = 2131296412;

   public static int centerCrop = 2131296413;

   public static int centerInside = 2131296414;

   public static int center_horizontal = 2131296415;

   public static int center_vertical = 2131296416;

   public static int chain = 2131296417;

   /**
    * chain2 is 2131296418, one above chain, and guideline2 is likewise one above guideline
    * (2131296567 and 2131296568). A trailing 2 marks a separate name, not an offset of two.
    */
   public static int chain2 = 2131296418;

   public static int chains = 2131296419;

   public static int changeInSettingsLabel = 2131296420;

   public static int checkbox = 2131296421;

   public static int checked = 2131296422;

   public static int chronometer = 2131296423;

   /**
    * cipherSuite, cipherSuiteGroup and cipherSuiteValue run from 2131296424 to 2131296426. The ssl
    * and tls families repeat that three-field run at 2131296903 to 2131296905 and 2131296966 to
    * 2131296968, but tlsGroup comes first in its family. The Group field therefore sits at offset
    * 1 for cipherSuite and ssl and at offset 0 for tls.
    */
   public static int cipherSuite = 2131296424;

   public static int cipherSuiteGroup = 2131296425;

   public static int cipherSuiteValue = 2131296426;

   public static int circle_center = 2131296427;

   public static int clazz = 2131296428;

   public static int clear = 2131296429;

   public static int clear_text = 2131296430;

   public static int clip_horizontal = 2131296431;

   public static int clip_vertical = 2131296432;

   public static int clockwise = 2131296433;

   public static int closest = 2131296434;

   public static int code = 2131296435;

   public static int coil_request_manager = 2131296436;

   public static int collapseActionView = 2131296437;

   public static int colorList = 2131296438;

   public static int colorMessage = 2131296439;

   public static int colorSelector = 2131296440;

   public static int compatibility_mode = 2131296441;

   public static int compatible = 2131296442;

   public static int composeDialogRoot = 2131296443;

   public static int compose_view = 2131296444;

   public static int compose_view_saveable_id_tag = 2131296445;

   public static int compress = 2131296446;

   public static int confirm_button = 2131296447;

   public static int consentMissingErrorScreen = 2131296448;

   public static int constraint = 2131296449;

   public static int consume_window_insets_tag = 2131296450;

   public static int container = 2131296451;

   public static int containerLeft = 2131296452;

   public static int containerRight = 2131296453;

   public static int content = 2131296454;

   public static int contentContainer = 2131296455;

   public static int contentEmptyView = 2131296456;

   public static int contentPanel = 2131296457;

   public static int content_holder = 2131296458;

   public static int contiguous = 2131296459;

   public static int continuousVelocity = 2131296460;

   public static int coordinator = 2131296461;

   public static int coordinatorLayout = 2131296462;

   public static int cos = 2131296463;

   public static int counterclockwise = 2131296464;

   public static int cradle = 2131296465;

   public static int currentState = 2131296466;

   public static int custom = 2131296467;

   public static int customPanel = 2131296468;

   public static int cut = 2131296469;

   public static int dark = 2131296470;

   public static int dataBinding = 2131296471;

   public static int date = 2131296472;

   public static int date_picker_actions = 2131296473;

   public static int decelerate = 2131296474;

   public static int decelerateAndComplete = 2131296475;

   public static int decor_content_parent = 2131296476;

   public static int default_activity_button = 2131296477;

   public static int delete = 2131296478;

   public static int deltaRelative = 2131296479;

   public static int dependency_ordering = 2131296480;

   /**
    * The five design_ fields take 2131296481 to 2131296485. design_menu_item_action_area
    * (2131296482) and its _stub variant (2131296483) are adjacent but distinct.
    */
   public static int design_bottom_sheet = 2131296481;

   public static int design_menu_item_action_area = 2131296482;

   public static int design_menu_item_action_area_stub = 2131296483;

   public static int design_menu_item_text = 2131296484;

   public static int design_navigation_view = 2131296485;

   public static int detected_barcode_preview = 2131296486;

   public static int dialog_button = 2131296487;

   public static int dimensions = 2131296488;

   public static int direct = 2131296489;

   public static int disableHome = 2131296490;

   public static int disableIntraAutoTransition = 2131296491;

   public static int disablePostScroll = 2131296492;

   public static int disableScroll = 2131296493;

   public static int disjoint = 2131296494;

   public static int dismiss = 2131296495;

   /**
    * The eight drag fields cover 2131296496 to 2131296503 in spelling order, so opposite
    * directions are not adjacent. For example, dragDown is 2131296498 and dragUp is 2131296503.
    */
   public static int dragAnticlockwise = 2131296496;

   public static int dragClockwise = 2131296497;

   public static int dragDown = 2131296498;

   public static int dragEnd = 2131296499;

   public static int dragLeft = 2131296500;

   public static int dragRight = 2131296501;

   public static int dragStart = 2131296502;

   public static int dragUp = 2131296503;

   public static int dropdown_menu = 2131296504;

   public static int duration = 2131296505;

   /**
    * easeIn, easeInOut and easeOut are 2131296506, 2131296507 and 2131296508. The combined name
    * falls between its two parts only because of its spelling.
    */
   public static int easeIn = 2131296506;

   public static int easeInOut = 2131296507;

   public static int easeOut = 2131296508;

   /**
    * The compass names lie far apart: east 2131296509, north 2131296727, south 2131296890 and west
    * 2131297021. No arithmetic relation links a direction to its opposite.
    */
   public static int east = 2131296509;

   public static int edge = 2131296510;

   public static int edit_name = 2131296511;

   public static int edit_query = 2131296512;

   public static int edit_text_id = 2131296513;

   public static int elastic = 2131296514;

   public static int embed = 2131296515;

   /**
    * emptyFragment is 2131296516 and emptyFragmentMain is 2131296517, so the longer name is one
    * above the shorter.
    */
   public static int emptyFragment = 2131296516;

   public static int emptyFragmentMain = 2131296517;

   public static int emptyPayloadImage = 2131296518;

   public static int emptyPayloadTextView = 2131296519;

   public static int emptyStateGroup = 2131296520;

   public static int encode_url = 2131296521;

   public static int end = 2131296522;

   public static int endToStart = 2131296523;

   public static int enterAlways = 2131296524;

   public static int enterAlwaysCollapsed = 2131296525;

   public static int error = 2131296526;

   public static int error_hint = 2131296527;

   public static int error_message = 2131296528;

   public static int errorsRecyclerView = 2131296529;

   public static int escape = 2131296530;

   public static int exitUntilCollapsed = 2131296531;

   public static int expand_activities_button = 2131296532;

   public static int expanded_menu = 2131296533;

   public static int export = 2131296534;

   public static int fab = 2131296535;

   public static int fade = 2131296536;

   public static int fill = 2131296537;

   public static int fillCenter = 2131296538;

   public static int fillEnd = 2131296539;

   public static int fillStart = 2131296540;

   public static int fill_horizontal = 2131296541;

   public static int fill_vertical = 2131296542;

   public static int filled = 2131296543;

   public static int fitCenter = 2131296544;

   public static int fitEnd = 2131296545;

   public static int fitStart = 2131296546;

   public static int fitToContents = 2131296547;

   public static int fitXY = 2131296548;

   public static int fixed = 2131296549;

   public static int flip = 2131296550;

   public static int floating = 2131296551;

   public static int footer = 2131296552;

   public static int footer_holder = 2131296553;

   public static int forever = 2131296554;

   public static int fragment_container_view_tag = 2131296555;

   public static int frost = 2131296556;

   public static int fullscreen_header = 2131296557;

   public static int ghost_view = 2131296558;

   public static int ghost_view_holder = 2131296559;

   public static int glide_custom_view_target_tag = 2131296560;

   public static int gone = 2131296561;

   public static int graph = 2131296562;

   public static int graph_wrap = 2131296563;

   public static int group_divider = 2131296564;

   public static int grouping = 2131296565;

   public static int groups = 2131296566;

   public static int guideline = 2131296567;

   public static int guideline2 = 2131296568;

   public static int hardware = 2131296569;

   public static int hardware_id = 2131296570;

   public static int header_title = 2131296571;

   public static int heading = 2131296572;

   public static int hide_graphics_layer_in_inspector_tag = 2131296573;

   public static int hide_ime_id = 2131296574;

   public static int hide_in_inspector_tag = 2131296575;

   public static int hideable = 2131296576;

   public static int home = 2131296577;

   public static int homeAsUp = 2131296578;

   public static int honorRequest = 2131296579;

   public static int horizontal = 2131296580;

   public static int horizontal_only = 2131296581;

   public static int host = 2131296582;

   public static int ibStartLooks = 2131296583;

   public static int ibStartProducts = 2131296584;

   public static int icon = 2131296585;

   public static int icon_frame = 2131296586;

   public static int icon_group = 2131296587;

   public static int icon_only = 2131296588;

   public static int ifRoom = 2131296589;

   public static int ignore = 2131296590;

   public static int ignoreRequest = 2131296591;

   public static int image = 2131296592;

   public static int imageProcessingText = 2131296593;

   public static int imageProducts = 2131296594;

   public static int imageProductsText = 2131296595;

   public static int imageSaveText = 2131296596;

   public static int imageSaved = 2131296597;

   public static int imageShare = 2131296598;

   public static int imageShareText = 2131296599;

   public static int img_splash_logo = 2131296600;

   public static int immediateStop = 2131296601;

   public static int included = 2131296602;

   public static int indeterminate = 2131296603;

   public static int info = 2131296604;

   public static int infoLabel = 2131296605;

   public static int inspection_slot_table_set = 2131296606;

   public static int invisible = 2131296607;

   public static int inward = 2131296608;

   public static int is_pooling_container_tag = 2131296609;

   public static int italic = 2131296610;

   public static int itemContainer = 2131296611;

   public static int item_touch_helper_previous_elevation = 2131296612;

   public static int jumpToEnd = 2131296613;

   public static int jumpToStart = 2131296614;

   public static int labeled = 2131296615;

   public static int layout = 2131296616;

   public static int left = 2131296617;

   public static int leftToRight = 2131296618;

   public static int legacy = 2131296619;

   public static int light = 2131296620;

   /**
    * line1 is 2131296621 and line3 is 2131296622, only one apart, so the digit in a name says
    * nothing about its value. text and text2 follow the same +1 pattern at 2131296942 and
    * 2131296943.
    */
   public static int line1 = 2131296621;

   public static int line3 = 2131296622;

   public static int linear = 2131296623;

   public static int linearLayout = 2131296624;

   public static int listMode = 2131296625;

   public static int list_item = 2131296626;

   public static int loadingProgress = 2131296627;

   public static int locale = 2131296628;

   public static int lookList = 2131296629;

   public static int lookName = 2131296630;

   public static int lookSelector = 2131296631;

   public static int lottie_layer_name = 2131296632;

   public static int ltr = 2131296633;

   public static int m3_side_sheet = 2131296634;

   public static int mainActivity = 2131296635;

   public static int mark_read = 2131296636;

   public static int marquee = 2131296637;

   public static int masked = 2131296638;

   public static int match_constraint = 2131296639;

   public static int match_parent = 2131296640;

   /**
    * The 20 material_ fields form one run from 2131296641 to 2131296660. The eight material_clock_
    * names take 2131296641 to 2131296648, and material_textinput_timepicker (2131296654) sits just
    * before the five material_timepicker_ names (2131296655 to 2131296659).
    */
   public static int material_clock_display = 2131296641;

   public static int material_clock_display_and_toggle = 2131296642;

   public static int material_clock_face = 2131296643;

   public static int material_clock_hand = 2131296644;

   public static int material_clock_level = 2131296645;

   public static int material_clock_period_am_button = 2131296646;

   public static int material_clock_period_pm_button = 2131296647;

   public static int material_clock_period_toggle = 2131296648;

   public static int material_hour_text_input = 2131296649;

   public static int material_hour_tv = 2131296650;

   public static int material_label = 2131296651;

   public static int material_minute_text_input = 2131296652;

   public static int material_minute_tv = 2131296653;

   public static int material_textinput_timepicker = 2131296654;

   public static int material_timepicker_cancel_button = 2131296655;

   public static int material_timepicker_container = 2131296656;

   public static int material_timepicker_mode_button = 2131296657;

   public static int material_timepicker_ok_button = 2131296658;

   public static int material_timepicker_view = 2131296659;

   public static int material_value_index = 2131296660;

   public static int matrix = 2131296661;

   public static int media = 2131296662;

   public static int message = 2131296663;

   public static int message_container = 2131296664;

   public static int message_list_container = 2131296665;

   public static int method = 2131296666;

   public static int mfeMakeupView = 2131296667;

   public static int middle = 2131296668;

   public static int mini = 2131296669;

   public static int mobileEngageInAppMessageContainer = 2131296670;

   public static int modal = 2131296671;

   public static int modal_content = 2131296672;

   public static int month_grid = 2131296673;

   public static int month_navigation_bar = 2131296674;

   public static int month_navigation_fragment_toggle = 2131296675;

   public static int month_navigation_next = 2131296676;

   public static int month_navigation_previous = 2131296677;

   public static int month_title = 2131296678;

   public static int motion_base = 2131296679;

   /**
    * The 23 mtrl_ fields form one unbroken run from mtrl_anchor_parent (2131296680) to
    * mtrl_view_tag_bottom_padding (2131296702). The nine mtrl_calendar_ names take 2131296681 to
    * 2131296688, and the nine mtrl_picker_ names take 2131296693 to 2131296701.
    */
   public static int mtrl_anchor_parent = 2131296680;

   public static int mtrl_calendar_day_selector_frame = 2131296681;

   public static int mtrl_calendar_days_of_week = 2131296682;

   public static int mtrl_calendar_frame = 2131296683;

   public static int mtrl_calendar_main_pane = 2131296684;

   public static int mtrl_calendar_months = 2131296685;

   public static int mtrl_calendar_selection_frame = 2131296686;

   public static int mtrl_calendar_text_input_frame = 2131296687;

   public static int mtrl_calendar_year_selector_frame = 2131296688;

   public static int mtrl_card_checked_layer_id = 2131296689;

   public static int mtrl_child_content_container = 2131296690;

   public static int mtrl_internal_children_alpha_tag = 2131296691;

   public static int mtrl_motion_snapshot_view = 2131296692;

   public static int mtrl_picker_fullscreen = 2131296693;

   public static int mtrl_picker_header = 2131296694;

   public static int mtrl_picker_header_selection_text = 2131296695;

   public static int mtrl_picker_header_title_and_selection = 2131296696;

   public static int mtrl_picker_header_toggle = 2131296697;

   public static int mtrl_picker_text_input_date = 2131296698;

   public static int mtrl_picker_text_input_range_end = 2131296699;

   public static int mtrl_picker_text_input_range_start = 2131296700;

   public static int mtrl_picker_title_text = 2131296701;

   public static int mtrl_view_tag_bottom_padding = 2131296702;

   public static int multiply = 2131296703;

   /**
    * nav_controller_view_tag is 2131296704, followed by the nav_graph_ fields (2131296705 to
    * 2131296707) and the nav_host_ fields (2131296708 to 2131296711). nav_host_fragment_container
    * lies among the hosts, so the gap from a graph to its same-suffix host is not constant:
    * 2131296705 to 2131296708 for seldaro is 3, while main (2131296706 to 2131296710) and settings
    * (2131296707 to 2131296711) are 4.
    */
   public static int nav_controller_view_tag = 2131296704;

   public static int nav_graph_seldaro = 2131296705;

   public static int nav_graph_main = 2131296706;

   public static int nav_graph_settings = 2131296707;

   public static int nav_host_seldaro = 2131296708;

   public static int nav_host_fragment_container = 2131296709;

   public static int nav_host_main = 2131296710;

   public static int nav_host_settings = 2131296711;

   /**
    * The six navigation_bar_item_ fields take 2131296712 to 2131296717, and
    * navigation_header_container follows at 2131296718 without sharing their prefix.
    */
   public static int navigation_bar_item_active_indicator_view = 2131296712;

   public static int navigation_bar_item_icon_container = 2131296713;

   public static int navigation_bar_item_icon_view = 2131296714;

   public static int navigation_bar_item_labels_group = 2131296715;

   public static int navigation_bar_item_large_label_view = 2131296716;

   public static int navigation_bar_item_small_label_view = 2131296717;

   public static int navigation_header_container = 2131296718;

   public static int never = 2131296719;

   public static int neverCompleteToEnd = 2131296720;

   public static int neverCompleteToStart = 2131296721;

   public static int never_allow = 2131296722;

   public static int noScroll = 2131296723;

   public static int noState = 2131296724;

   public static int none = 2131296725;

   public static int normal = 2131296726;

   public static int north = 2131296727;

   public static int notification_background = 2131296728;

   public static int notification_main_column = 2131296729;

   public static int notification_main_column_container = 2131296730;

   public static int off = 2131296731;

   public static int on = 2131296732;

   public static int onAttachStateChangeListener = 2131296733;

   public static int onDateChanged = 2131296734;

   public static int onInterceptTouchReturnSwipe = 2131296735;

   /**
    * The 14 open_search_ fields run from open_search_bar_text_view (2131296736) to
    * open_search_view_toolbar_container (2131296749). Only the first uses open_search_bar_, and
    * the other 13 share open_search_view_.
    */
   public static int open_search_bar_text_view = 2131296736;

   public static int open_search_view_background = 2131296737;

   public static int open_search_view_clear_button = 2131296738;

   public static int open_search_view_content_container = 2131296739;

   public static int open_search_view_divider = 2131296740;

   public static int open_search_view_dummy_toolbar = 2131296741;

   public static int open_search_view_edit_text = 2131296742;

   public static int open_search_view_header_container = 2131296743;

   public static int open_search_view_root = 2131296744;

   public static int open_search_view_scrim = 2131296745;

   public static int open_search_view_search_prefix = 2131296746;

   public static int open_search_view_status_bar_spacer = 2131296747;

   public static int open_search_view_toolbar = 2131296748;

   public static int open_search_view_toolbar_container = 2131296749;

   public static int outline = 2131296750;

   public static int outward = 2131296751;

   public static int overlay = 2131296752;

   public static int overshoot = 2131296753;

   public static int overviewGuideline = 2131296754;

   public static int packed = 2131296755;

   public static int parallax = 2131296756;

   public static int parent = 2131296757;

   public static int parentPanel = 2131296758;

   public static int parentRelative = 2131296759;

   public static int parent_matrix = 2131296760;

   public static int password_toggle = 2131296761;

   public static int path = 2131296762;

   public static int pathRelative = 2131296763;

   public static int payloadRecyclerView = 2131296764;

   /**
    * paymentActivity is 2131296765, payment_web_view is 2131296766 and toPayment is 2131296971.
    * All three hold distinct values despite sharing the word payment.
    */
   public static int paymentActivity = 2131296765;

   public static int payment_web_view = 2131296766;

   public static int peekHeight = 2131296767;

   public static int percent = 2131296768;

   public static int performance = 2131296769;

   public static int photoButton = 2131296770;

   public static int pin = 2131296771;

   public static int pooling_container_listener_holder_tag = 2131296772;

   public static int position = 2131296773;

   public static int postLayout = 2131296774;

   public static int preferences_detail = 2131296775;

   public static int preferences_header = 2131296776;

   public static int preferences_sliding_pane_layout = 2131296777;

   public static int pressed = 2131296778;

   public static int previewList = 2131296779;

   /**
    * The productList fields take 2131296780 to 2131296784, with productListFragment at 2131296781.
    * productsFragment follows at 2131296785, so the singular and plural spellings mark different
    * values.
    */
   public static int productListBasket = 2131296780;

   public static int productListFragment = 2131296781;

   public static int productListTabs = 2131296782;

   public static int productListTitle = 2131296783;

   public static int productListViewPager = 2131296784;

   public static int productsFragment = 2131296785;

   /**
    * progress, progressBar, progress_bar, progress_circular and progress_horizontal are
    * consecutive, from 2131296786 to 2131296790. progressBar (2131296787) and progress_bar
    * (2131296788) differ only by case and an underscore, so swapping one for the other silently
    * selects a neighbouring value.
    */
   public static int progress = 2131296786;

   public static int progressBar = 2131296787;

   public static int progress_bar = 2131296788;

   public static int progress_circular = 2131296789;

   public static int progress_horizontal = 2131296790;

   public static int protocol = 2131296791;

   /**
    * pushConfirmationDialog is 2131296792, followed by push_body, push_headline and push_image at
    * 2131296793 to 2131296795. settings_screen_push_toggle, at 2131296866, is unrelated in value.
    */
   public static int pushConfirmationDialog = 2131296792;

   public static int push_body = 2131296793;

   public static int push_headline = 2131296794;

   public static int push_image = 2131296795;

   public static int radio = 2131296796;

   public static int ratio = 2131296797;

   public static int rectangles = 2131296798;

   public static int recycler = 2131296799;

   public static int recycler_view = 2131296800;

   public static int report_drawn = 2131296801;

   /**
    * Within the request and response names, each Label field is exactly one above its base field:
    * requestSize 2131296802 and 2131296803, requestTime 2131296804 and 2131296805, responseSize
    * 2131296808 and 2131296809, responseTime 2131296810 and 2131296811. response (2131296806) and
    * responseHeaders (2131296807) have no Label partner between them.
    */
   public static int requestSize = 2131296802;

   public static int requestSizeLabel = 2131296803;

   public static int requestTime = 2131296804;

   public static int requestTimeLabel = 2131296805;

   public static int response = 2131296806;

   public static int responseHeaders = 2131296807;

   public static int responseSize = 2131296808;

   public static int responseSizeLabel = 2131296809;

   public static int responseTime = 2131296810;

   public static int responseTimeLabel = 2131296811;

   public static int restart = 2131296812;

   public static int resultPicture = 2131296813;

   public static int retry_button = 2131296814;

   public static int reverse = 2131296815;

   public static int reverseSawtooth = 2131296816;

   public static int right = 2131296817;

   public static int rightToLeft = 2131296818;

   public static int right_icon = 2131296819;

   public static int right_side = 2131296820;

   public static int rounded = 2131296821;

   public static int row_index_key = 2131296822;

   public static int rtl = 2131296823;

   public static int saveClickableView = 2131296824;

   public static int save_body = 2131296825;

   public static int save_non_transition_alpha = 2131296826;

   public static int save_overlay_view = 2131296827;

   public static int sawtooth = 2131296828;

   public static int scale = 2131296829;

   public static int screen = 2131296830;

   public static int scroll = 2131296831;

   public static int scrollIndicatorDown = 2131296832;

   public static int scrollIndicatorUp = 2131296833;

   public static int scrollView = 2131296834;

   public static int scrollable = 2131296835;

   /**
    * The twelve fields from search to search_voice_btn are consecutive, from 2131296836 to
    * 2131296847. searchShortcutTooltip (2131296837) sits inside the run even though it has no
    * underscore.
    */
   public static int search = 2131296836;

   public static int searchShortcutTooltip = 2131296837;

   public static int search_badge = 2131296838;

   public static int search_bar = 2131296839;

   public static int search_button = 2131296840;

   public static int search_close_btn = 2131296841;

   public static int search_edit_frame = 2131296842;

   public static int search_go_btn = 2131296843;

   public static int search_mag_icon = 2131296844;

   public static int search_plate = 2131296845;

   public static int search_src_text = 2131296846;

   public static int search_voice_btn = 2131296847;

   public static int seekbar = 2131296848;

   public static int seekbar_value = 2131296849;

   public static int selectColorFragment = 2131296850;

   public static int selectCountryActivity = 2131296851;

   public static int selectLookFragment = 2131296852;

   public static int select_all = 2131296853;

   public static int select_dialog_listview = 2131296854;

   public static int selected = 2131296855;

   public static int selection_type = 2131296856;

   /**
    * settingsActivity (2131296857) and settingsFragment (2131296858) are followed by the eight
    * settings_screen_ names up to settings_screen_push_toggle at 2131296866, ten consecutive
    * values in all.
    */
   public static int settingsActivity = 2131296857;

   public static int settingsFragment = 2131296858;

   public static int settings_screen = 2131296859;

   public static int settings_screen_app_info = 2131296860;

   public static int settings_screen_manage_cookies_button = 2131296861;

   public static int settings_screen_notifications_title = 2131296862;

   public static int settings_screen_open_source_button = 2131296863;

   public static int settings_screen_open_source_title = 2131296864;

   public static int settings_screen_privacy_settings_title = 2131296865;

   public static int settings_screen_push_toggle = 2131296866;

   public static int shareClickableView = 2131296867;

   /**
    * shareClickableView, share_curl, share_file and share_text run from 2131296867 to 2131296870.
    * sharedValueSet and sharedValueUnset come right after at 2131296871 and 2131296872 and are
    * separate names.
    */
   public static int share_curl = 2131296868;

   public static int share_file = 2131296869;

   public static int share_text = 2131296870;

   public static int sharedValueSet = 2131296871;

   public static int sharedValueUnset = 2131296872;

   public static int shortcut = 2131296873;

   public static int showCustom = 2131296874;

   public static int showHome = 2131296875;

   public static int showTitle = 2131296876;

   public static int sin = 2131296877;

   public static int size = 2131296878;

   /**
    * sylaRexActivity is 2131296879 and toSylaRexActivity is 2131296973. As with the other
    * to-prefixed names, the two values are unrelated by any fixed offset.
    */
   public static int sylaRexActivity = 2131296879;

   public static int skipCollapsed = 2131296880;

   public static int skipped = 2131296881;

   public static int slide = 2131296882;

   public static int sliding_pane_detail_container = 2131296883;

   public static int sliding_pane_layout = 2131296884;

   public static int snackbar_action = 2131296885;

   public static int snackbar_text = 2131296886;

   public static int snap = 2131296887;

   public static int snapMargins = 2131296888;

   public static int software = 2131296889;

   public static int south = 2131296890;

   public static int spacer = 2131296891;

   public static int special_effects_controller_view_tag = 2131296892;

   public static int spinner = 2131296893;

   public static int spline = 2131296894;

   public static int split_action_bar = 2131296895;

   public static int spread = 2131296896;

   public static int spread_inside = 2131296897;

   public static int spring = 2131296898;

   public static int square = 2131296899;

   public static int src_atop = 2131296900;

   public static int src_in = 2131296901;

   public static int src_over = 2131296902;

   public static int ssl = 2131296903;

   public static int sslGroup = 2131296904;

   public static int sslValue = 2131296905;

   public static int standard = 2131296906;

   public static int start = 2131296907;

   public static int startSeldaRoFragment = 2131296908;

   public static int startHorizontal = 2131296909;

   public static int startLookHeadline = 2131296910;

   public static int startLookTitle = 2131296911;

   public static int startToEnd = 2131296912;

   public static int startVertical = 2131296913;

   public static int staticLayout = 2131296914;

   public static int staticPostLayout = 2131296915;

   public static int status = 2131296916;

   public static int stop = 2131296917;

   public static int stretch = 2131296918;

   public static int submenuarrow = 2131296919;

   public static int submit_area = 2131296920;

   public static int supportScrollUp = 2131296921;

   public static int swipe_container = 2131296922;

   public static int switchWidget = 2131296923;

   public static int tabLayout = 2131296924;

   public static int tabMode = 2131296925;

   /**
    * tag is 2131296926, and the 13 tag_ fields follow from 2131296927 to 2131296939. Reading tag
    * where a tag_ name was meant therefore yields a value that matches none of them.
    */
   public static int tag = 2131296926;

   public static int tag_accessibility_actions = 2131296927;

   public static int tag_accessibility_clickable_spans = 2131296928;

   public static int tag_accessibility_heading = 2131296929;

   public static int tag_accessibility_pane_title = 2131296930;

   public static int tag_on_apply_window_listener = 2131296931;

   public static int tag_on_receive_content_listener = 2131296932;

   public static int tag_on_receive_content_mime_types = 2131296933;

   public static int tag_screen_reader_focusable = 2131296934;

   public static int tag_state_description = 2131296935;

   public static int tag_transition_group = 2131296936;

   public static int tag_unhandled_key_event_manager = 2131296937;

   public static int tag_unhandled_key_listeners = 2131296938;

   public static int tag_window_insets_animation_callback = 2131296939;

   /**
    * takenPictureFragment is 2131296940 and testMeFragment is 2131296941. The navigation-style
    * names that mention them, actionTakenPictureFragment (2131296309) and toTestMe (2131296974),
    * hold their own values.
    */
   public static int takenPictureFragment = 2131296940;

   public static int testMeFragment = 2131296941;

   public static int text = 2131296942;

   public static int text2 = 2131296943;

   public static int textEnd = 2131296944;

   public static int textSpacerNoButtons = 2131296945;

   public static int textSpacerNoTitle = 2131296946;

   public static int textStart = 2131296947;

   public static int textTop = 2131296948;

   public static int textWatcher = 2131296949;

   /**
    * text_input_ and textinput_ are different prefixes. The three text_input_ icons take
    * 2131296950 to 2131296952, and the six textinput_ fields take 2131296953 to 2131296958, so one
    * missing underscore changes which value is read.
    */
   public static int text_input_end_icon = 2131296950;

   public static int text_input_error_icon = 2131296951;

   public static int text_input_start_icon = 2131296952;

   public static int textinput_counter = 2131296953;

   public static int textinput_error = 2131296954;

   public static int textinput_helper_text = 2131296955;

   public static int textinput_placeholder = 2131296956;

   public static int textinput_prefix_text = 2131296957;

   public static int textinput_suffix_text = 2131296958;

   public static int throwableItem = 2131296959;

   public static int throwableStacktrace = 2131296960;

   public static int time = 2131296961;

   public static int timeStart = 2131296962;

   public static int title = 2131296963;

   public static int titleDividerNoCustom = 2131296964;

   public static int title_template = 2131296965;

   public static int tlsGroup = 2131296966;

   public static int tlsVersion = 2131296967;

   public static int tlsVersionValue = 2131296968;

   /**
    * The six to-prefixed names run from toSeldaRo (2131296969) to toTestMe (2131296974). Each
    * differs from the name it mentions; for example, toPayment is 2131296971 while paymentActivity
    * is 2131296765.
    */
   public static int toSeldaRo = 2131296969;

   public static int toInboxActivity = 2131296970;

   public static int toPayment = 2131296971;

   public static int toLanneZaActivity = 2131296972;

   public static int toSylaRexActivity = 2131296973;

   public static int toTestMe = 2131296974;

   public static int toggle = 2131296975;

   public static int toolbar = 2131296976;

   public static int toolbarTitle = 2131296977;

   public static int top = 2131296978;

   public static int topPanel = 2131296979;

   public static int torch_toggle = 2131296980;

   public static int totalSize = 2131296981;

   public static int touch_outside = 2131296982;

   public static int transactionsRecyclerView = 2131296983;

   /**
    * transitionToEnd and transitionToStart (2131296984, 2131296985) are camelCase names just
    * before the eight transition_ fields, which take 2131296986 to 2131296993.
    */
   public static int transitionToEnd = 2131296984;

   public static int transitionToStart = 2131296985;

   public static int transition_clip = 2131296986;

   public static int transition_current_scene = 2131296987;

   public static int transition_image_transform = 2131296988;

   public static int transition_layout_save = 2131296989;

   public static int transition_pause_alpha = 2131296990;

   public static int transition_position = 2131296991;

   public static int transition_scene_layoutid_cache = 2131296992;

   public static int transition_transform = 2131296993;

   public static int triangle = 2131296994;

   public static int tutorialLink = 2131296995;

   public static int tutorialView = 2131296996;

   public static int tvDiscoverLooks = 2131296997;

   public static int tvDiscoverProducts = 2131296998;

   /**
    * The two ua_iam_ fields are 2131296999 and 2131297000. The run crosses from a 296-thousand to
    * a 297-thousand ending with no gap, which shows the +1 spacing ignores decimal boundaries.
    */
   public static int ua_iam_banner_content_left_image = 2131296999;

   public static int ua_iam_modal_header_body_media = 2131297000;

   public static int unchecked = 2131297001;

   public static int uniform = 2131297002;

   public static int unlabeled = 2131297003;

   public static int up = 2131297004;

   public static int url = 2131297005;

   public static int useLogo = 2131297006;

   public static int vertical = 2131297007;

   public static int vertical_only = 2131297008;

   public static int viewPager = 2131297009;

   public static int view_offset_helper = 2131297010;

   public static int view_transition = 2131297011;

   /**
    * The four view_tree_ fields occupy 2131297012 to 2131297015 in the written order.
    */
   public static int view_tree_lifecycle_owner = 2131297012;

   public static int view_tree_on_back_pressed_dispatcher_owner = 2131297013;

   public static int view_tree_saved_state_registry_owner = 2131297014;

   public static int view_tree_view_model_store_owner = 2131297015;

   public static int visible = 2131297016;

   public static int visible_removing_fragment_view_tag = 2131297017;

   /**
    * webView, web_view and webview are three distinct consecutive values, 2131297018 to
    * 2131297020. They differ only in case and underscore, so the exact spelling decides the value,
    * and payment_web_view (2131296766) is a fourth, separate name.
    */
   public static int webView = 2131297018;

   public static int web_view = 2131297019;

   public static int webview = 2131297020;

   public static int west = 2131297021;

   public static int wide = 2131297022;

   public static int withText = 2131297023;

   public static int with_icon = 2131297024;

   public static int withinBounds = 2131297025;

   public static int wrap = 2131297026;

   public static int wrap_content = 2131297027;

   public static int wrap_content_constrained = 2131297028;

   public static int wrapped_composition_tag = 2131297029;

   public static int x_left = 2131297030;

   public static int x_right = 2131297031;

   /**
    * The 13 zxing_ fields close the class with 2131297032 through 2131297044, in the written
    * order.
    */
   public static int zxing_back_button = 2131297032;

   public static int zxing_barcode_scanner = 2131297033;

   public static int zxing_barcode_surface = 2131297034;

   public static int zxing_camera_closed = 2131297035;

   public static int zxing_camera_error = 2131297036;

   public static int zxing_decode = 2131297037;

   public static int zxing_decode_failed = 2131297038;

   public static int zxing_decode_succeeded = 2131297039;

   public static int zxing_possible_result_points = 2131297040;

   public static int zxing_preview_failed = 2131297041;

   public static int zxing_prewiew_size_ready = 2131297042;

   public static int zxing_status_view = 2131297043;

   /**
    * zxing_viewfinder_view is the 789th field and holds the highest value, 2131297044. That leaves
    * 2147483647 - 2131297044 = 16186603 below Integer.MAX_VALUE. A field appended after it keeps
    * the +1 spacing only if given 2131297045.
    */
   public static int zxing_viewfinder_view = 2131297044;
}

/*
 * Holds int constants only, in two kinds. The first 299 fields are literal numbers under resId
 * names, grouped by letter as a bare name plus numbered suffixes; as literals they change only
 * when edited here. Each field after them copies one R.id field under a local name, sometimes the
 * same name and sometimes recast in camel case. No value is computed, and the class has no
 * methods.
 */
package com.quavidex.stingray;

import com.webascender.callerid.R;

/**
 * Every field is public static final, so callers read values straight off the class without an
 * instance.
 */
public final class ResourceIds {

    /**
     * Each literal is a compile-time constant, so Java copies its value into every class that
     * reads it; after a number changes here, those classes must be recompiled to see the new
     * value. Values rise along a group, for example resIdA to resIdA4: 2131296486, 2131296737,
     * 2131296955, 2131297290, 2131297529, 2131297830.
     */
    public final static int resIdA = 2131296486;
    public final static int resIdA0 = 2131296737;
    public final static int resIdA1 = 2131296955;
    public final static int resIdA2 = 2131297290;
    public final static int resIdA3 = 2131297529;
    /**
     * Suffix 4 exists only for uppercase A through M, which have six fields each. N through Z have
     * five, the bare name plus 0 through 3, so there is no resIdN4 to resIdZ4.
     */
    public final static int resIdA4 = 2131297830;

    /**
     * Read across letters, each suffix also rises: resIdA 2131296486 is followed by resIdB
     * 2131296487 and resIdC 2131296500, and resIdA0 2131296737 by resIdB0 2131296744.
     */
    public final static int resIdB = 2131296487;
    public final static int resIdB0 = 2131296744;
    public final static int resIdB1 = 2131296983;
    public final static int resIdB2 = 2131297302;
    public final static int resIdB3 = 2131297537;
    public final static int resIdB4 = 2131297839;

    public final static int resIdC = 2131296500;
    public final static int resIdC0 = 2131296747;
    public final static int resIdC1 = 2131296984;
    public final static int resIdC2 = 2131297304;
    public final static int resIdC3 = 2131297547;
    public final static int resIdC4 = 2131297845;

    public final static int resIdD = 2131296510;
    public final static int resIdD0 = 2131296756;
    public final static int resIdD1 = 2131296999;
    public final static int resIdD2 = 2131297305;
    public final static int resIdD3 = 2131297550;
    public final static int resIdD4 = 2131297846;

    public final static int resIdE = 2131296515;
    public final static int resIdE0 = 2131296757;
    public final static int resIdE1 = 2131297000;
    public final static int resIdE2 = 2131297306;
    public final static int resIdE3 = 2131297554;
    public final static int resIdE4 = 2131297847;

    public final static int resIdF = 2131296554;
    public final static int resIdF0 = 2131296758;
    public final static int resIdF1 = 2131297002;
    public final static int resIdF2 = 2131297308;
    public final static int resIdF3 = 2131297555;
    public final static int resIdF4 = 2131297848;

    public final static int resIdG = 2131296555;
    public final static int resIdG0 = 2131296763;
    public final static int resIdG1 = 2131297003;
    public final static int resIdG2 = 2131297310;
    public final static int resIdG3 = 2131297572;
    public final static int resIdG4 = 2131297849;

    public final static int resIdH = 2131296561;
    public final static int resIdH0 = 2131296791;
    public final static int resIdH1 = 2131297013;
    public final static int resIdH2 = 2131297318;
    public final static int resIdH3 = 2131297573;
    public final static int resIdH4 = 2131297850;

    public final static int resIdI = 2131296562;
    public final static int resIdI0 = 2131296792;
    public final static int resIdI1 = 2131297050;
    public final static int resIdI2 = 2131297320;
    public final static int resIdI3 = 2131297574;
    public final static int resIdI4 = 2131297851;

    public final static int resIdJ = 2131296563;
    public final static int resIdJ0 = 2131296816;
    public final static int resIdJ1 = 2131297054;
    public final static int resIdJ2 = 2131297321;
    public final static int resIdJ3 = 2131297596;
    public final static int resIdJ4 = 2131297871;

    public final static int resIdK = 2131296565;
    public final static int resIdK0 = 2131296817;
    public final static int resIdK1 = 2131297056;
    public final static int resIdK2 = 2131297322;
    public final static int resIdK3 = 2131297602;
    public final static int resIdK4 = 2131297888;

    public final static int resIdL = 2131296567;
    public final static int resIdL0 = 2131296828;
    public final static int resIdL1 = 2131297079;
    public final static int resIdL2 = 2131297323;
    public final static int resIdL3 = 2131297604;
    public final static int resIdL4 = 2131297889;

    public final static int resIdM = 2131296569;
    public final static int resIdM0 = 2131296829;
    public final static int resIdM1 = 2131297081;
    public final static int resIdM2 = 2131297324;
    public final static int resIdM3 = 2131297606;
    /**
     * resIdM4, 2131297890, is the largest literal in the class, 1619 above the smallest,
     * resIdLowerA 2131296271, so all 299 lie within that span.
     */
    public final static int resIdM4 = 2131297890;

    /**
     * First group with only five fields; resIdN3, 2131297609, is its last.
     */
    public final static int resIdN = 2131296570;
    public final static int resIdN0 = 2131296831;
    public final static int resIdN1 = 2131297082;
    public final static int resIdN2 = 2131297325;
    public final static int resIdN3 = 2131297609;

    public final static int resIdO = 2131296576;
    public final static int resIdO0 = 2131296838;
    public final static int resIdO1 = 2131297088;
    public final static int resIdO2 = 2131297335;
    public final static int resIdO3 = 2131297610;

    public final static int resIdP = 2131296587;
    public final static int resIdP0 = 2131296840;
    public final static int resIdP1 = 2131297089;
    public final static int resIdP2 = 2131297336;
    public final static int resIdP3 = 2131297616;

    public final static int resIdQ = 2131296588;
    public final static int resIdQ0 = 2131296847;
    public final static int resIdQ1 = 2131297090;
    public final static int resIdQ2 = 2131297337;
    public final static int resIdQ3 = 2131297617;

    public final static int resIdR = 2131296589;
    public final static int resIdR0 = 2131296848;
    public final static int resIdR1 = 2131297091;
    public final static int resIdR2 = 2131297338;
    public final static int resIdR3 = 2131297619;

    public final static int resIdS = 2131296590;
    public final static int resIdS0 = 2131296850;
    public final static int resIdS1 = 2131297092;
    public final static int resIdS2 = 2131297340;
    public final static int resIdS3 = 2131297621;

    public final static int resIdT = 2131296591;
    public final static int resIdT0 = 2131296851;
    public final static int resIdT1 = 2131297093;
    public final static int resIdT2 = 2131297341;
    public final static int resIdT3 = 2131297622;

    public final static int resIdU = 2131296592;
    public final static int resIdU0 = 2131296852;
    public final static int resIdU1 = 2131297094;
    public final static int resIdU2 = 2131297345;
    public final static int resIdU3 = 2131297623;

    public final static int resIdV = 2131296595;
    public final static int resIdV0 = 2131296853;
    public final static int resIdV1 = 2131297098;
    public final static int resIdV2 = 2131297356;
    public final static int resIdV3 = 2131297631;

    public final static int resIdW = 2131296597;
    public final static int resIdW0 = 2131296854;
    public final static int resIdW1 = 2131297099;
    public final static int resIdW2 = 2131297358;
    public final static int resIdW3 = 2131297646;

    public final static int resIdX = 2131296599;
    public final static int resIdX0 = 2131296855;
    public final static int resIdX1 = 2131297101;
    public final static int resIdX2 = 2131297359;
    public final static int resIdX3 = 2131297647;

    public final static int resIdY = 2131296600;
    public final static int resIdY0 = 2131296869;
    public final static int resIdY1 = 2131297102;
    public final static int resIdY2 = 2131297360;
    public final static int resIdY3 = 2131297662;

    /**
     * resIdZ, 2131296604, tops the uppercase bare names. The next value in the whole set is
     * resIdLowerA0 2131296608, so the uppercase run ends just under the lowercase run that
     * follows.
     */
    public final static int resIdZ = 2131296604;
    public final static int resIdZ0 = 2131296877;
    public final static int resIdZ1 = 2131297103;
    public final static int resIdZ2 = 2131297361;
    public final static int resIdZ3 = 2131297663;

    /**
     * Every lowercase group has six fields, the bare name plus 0 through 4. Taken in the order
     * lowercase bare, uppercase bare, lowercase 0, uppercase 0 and so on up to uppercase 4, each
     * run going a to z or A to Z, all 299 literals strictly increase, so no two are equal.
     */
    public final static int resIdLowerA = 2131296271;
    /**
     * The lowercase suffix-0 run starts here at 2131296608 and ends at resIdLowerZ0 2131296723,
     * below resIdA0 2131296737.
     */
    public final static int resIdLowerA0 = 2131296608;
    /**
     * The lowercase suffix-1 run goes from 2131296884 here to resIdLowerZ1 2131296953, just below
     * resIdA1 2131296955.
     */
    public final static int resIdLowerA1 = 2131296884;
    /**
     * The lowercase suffix-2 run goes from 2131297107 here to resIdLowerZ2 2131297288, just below
     * resIdA2 2131297290.
     */
    public final static int resIdLowerA2 = 2131297107;
    /**
     * The lowercase suffix-3 run goes from 2131297364 here to resIdLowerZ3 2131297527, just below
     * resIdA3 2131297529.
     */
    public final static int resIdLowerA3 = 2131297364;
    /**
     * The lowercase suffix-4 run starts at 2131297664, one above resIdZ3 2131297663.
     */
    public final static int resIdLowerA4 = 2131297664;

    public final static int resIdLowerB = 2131296309;
    public final static int resIdLowerB0 = 2131296630;
    public final static int resIdLowerB1 = 2131296887;
    public final static int resIdLowerB2 = 2131297136;
    public final static int resIdLowerB3 = 2131297365;
    public final static int resIdLowerB4 = 2131297665;

    public final static int resIdLowerC = 2131296403;
    public final static int resIdLowerC0 = 2131296644;
    public final static int resIdLowerC1 = 2131296890;
    public final static int resIdLowerC2 = 2131297153;
    public final static int resIdLowerC3 = 2131297367;
    public final static int resIdLowerC4 = 2131297667;

    public final static int resIdLowerD = 2131296406;
    public final static int resIdLowerD0 = 2131296657;
    public final static int resIdLowerD1 = 2131296893;
    public final static int resIdLowerD2 = 2131297154;
    public final static int resIdLowerD3 = 2131297368;
    public final static int resIdLowerD4 = 2131297668;

    public final static int resIdLowerE = 2131296407;
    public final static int resIdLowerE0 = 2131296658;
    public final static int resIdLowerE1 = 2131296907;
    public final static int resIdLowerE2 = 2131297155;
    public final static int resIdLowerE3 = 2131297370;
    public final static int resIdLowerE4 = 2131297669;

    public final static int resIdLowerF = 2131296409;
    public final static int resIdLowerF0 = 2131296663;
    public final static int resIdLowerF1 = 2131296909;
    public final static int resIdLowerF2 = 2131297156;
    public final static int resIdLowerF3 = 2131297373;
    public final static int resIdLowerF4 = 2131297670;

    public final static int resIdLowerG = 2131296413;
    public final static int resIdLowerG0 = 2131296664;
    public final static int resIdLowerG1 = 2131296911;
    public final static int resIdLowerG2 = 2131297157;
    public final static int resIdLowerG3 = 2131297452;
    public final static int resIdLowerG4 = 2131297677;

    public final static int resIdLowerH = 2131296414;
    public final static int resIdLowerH0 = 2131296676;
    public final static int resIdLowerH1 = 2131296914;
    public final static int resIdLowerH2 = 2131297158;
    public final static int resIdLowerH3 = 2131297454;
    public final static int resIdLowerH4 = 2131297680;

    public final static int resIdLowerI = 2131296415;
    public final static int resIdLowerI0 = 2131296677;
    public final static int resIdLowerI1 = 2131296915;
    public final static int resIdLowerI2 = 2131297159;
    public final static int resIdLowerI3 = 2131297459;
    public final static int resIdLowerI4 = 2131297687;

    public final static int resIdLowerJ = 2131296416;
    public final static int resIdLowerJ0 = 2131296680;
    public final static int resIdLowerJ1 = 2131296922;
    public final static int resIdLowerJ2 = 2131297160;
    public final static int resIdLowerJ3 = 2131297471;
    public final static int resIdLowerJ4 = 2131297783;

    public final static int resIdLowerK = 2131296417;
    public final static int resIdLowerK0 = 2131296681;
    public final static int resIdLowerK1 = 2131296923;
    public final static int resIdLowerK2 = 2131297191;
    public final static int resIdLowerK3 = 2131297476;
    public final static int resIdLowerK4 = 2131297784;

    public final static int resIdLowerL = 2131296420;
    public final static int resIdLowerL0 = 2131296686;
    public final static int resIdLowerL1 = 2131296924;
    public final static int resIdLowerL2 = 2131297208;
    public final static int resIdLowerL3 = 2131297477;
    public final static int resIdLowerL4 = 2131297788;

    public final static int resIdLowerM = 2131296421;
    public final static int resIdLowerM0 = 2131296690;
    public final static int resIdLowerM1 = 2131296925;
    public final static int resIdLowerM2 = 2131297210;
    public final static int resIdLowerM3 = 2131297481;
    public final static int resIdLowerM4 = 2131297795;

    public final static int resIdLowerN = 2131296441;
    public final static int resIdLowerN0 = 2131296702;
    public final static int resIdLowerN1 = 2131296927;
    public final static int resIdLowerN2 = 2131297212;
    public final static int resIdLowerN3 = 2131297482;
    public final static int resIdLowerN4 = 2131297797;

    public final static int resIdLowerO = 2131296445;
    public final static int resIdLowerO0 = 2131296704;
    public final static int resIdLowerO1 = 2131296928;
    public final static int resIdLowerO2 = 2131297213;
    public final static int resIdLowerO3 = 2131297489;
    public final static int resIdLowerO4 = 2131297804;

    public final static int resIdLowerP = 2131296448;
    public final static int resIdLowerP0 = 2131296705;
    public final static int resIdLowerP1 = 2131296929;
    public final static int resIdLowerP2 = 2131297221;
    public final static int resIdLowerP3 = 2131297491;
    public final static int resIdLowerP4 = 2131297813;

    public final static int resIdLowerQ = 2131296449;
    public final static int resIdLowerQ0 = 2131296706;
    public final static int resIdLowerQ1 = 2131296930;
    public final static int resIdLowerQ2 = 2131297226;
    public final static int resIdLowerQ3 = 2131297494;
    public final static int resIdLowerQ4 = 2131297814;

    public final static int resIdLowerR = 2131296469;
    public final static int resIdLowerR0 = 2131296707;
    public final static int resIdLowerR1 = 2131296931;
    public final static int resIdLowerR2 = 2131297231;
    public final static int resIdLowerR3 = 2131297498;
    public final static int resIdLowerR4 = 2131297815;

    public final static int resIdLowerS = 2131296470;
    public final static int resIdLowerS0 = 2131296708;
    public final static int resIdLowerS1 = 2131296932;
    public final static int resIdLowerS2 = 2131297248;
    public final static int resIdLowerS3 = 2131297505;
    public final static int resIdLowerS4 = 2131297816;

    public final static int resIdLowerT = 2131296474;
    public final static int resIdLowerT0 = 2131296710;
    public final static int resIdLowerT1 = 2131296936;
    public final static int resIdLowerT2 = 2131297249;
    public final static int resIdLowerT3 = 2131297511;
    public final static int resIdLowerT4 = 2131297817;

    public final static int resIdLowerU = 2131296475;
    public final static int resIdLowerU0 = 2131296711;
    public final static int resIdLowerU1 = 2131296941;
    public final static int resIdLowerU2 = 2131297250;
    public final static int resIdLowerU3 = 2131297512;
    public final static int resIdLowerU4 = 2131297818;

    public final static int resIdLowerV = 2131296476;
    public final static int resIdLowerV0 = 2131296712;
    public final static int resIdLowerV1 = 2131296944;
    public final static int resIdLowerV2 = 2131297265;
    public final static int resIdLowerV3 = 2131297516;
    public final static int resIdLowerV4 = 2131297819;

    public final static int resIdLowerW = 2131296480;
    public final static int resIdLowerW0 = 2131296714;
    public final static int resIdLowerW1 = 2131296945;
    public final static int resIdLowerW2 = 2131297284;
    public final static int resIdLowerW3 = 2131297520;
    public final static int resIdLowerW4 = 2131297820;

    public final static int resIdLowerX = 2131296481;
    public final static int resIdLowerX0 = 2131296715;
    public final static int resIdLowerX1 = 2131296948;
    public final static int resIdLowerX2 = 2131297286;
    public final static int resIdLowerX3 = 2131297521;
    public final static int resIdLowerX4 = 2131297822;

    public final static int resIdLowerY = 2131296484;
    public final static int resIdLowerY0 = 2131296722;
    public final static int resIdLowerY1 = 2131296949;
    public final static int resIdLowerY2 = 2131297287;
    public final static int resIdLowerY3 = 2131297523;
    public final static int resIdLowerY4 = 2131297823;

    /**
     * resIdLowerZ, 2131296485, is one below resIdA 2131296486, where the uppercase bare run
     * begins.
     */
    public final static int resIdLowerZ = 2131296485;
    public final static int resIdLowerZ0 = 2131296723;
    public final static int resIdLowerZ1 = 2131296953;
    public final static int resIdLowerZ2 = 2131297288;
    public final static int resIdLowerZ3 = 2131297527;
    /**
     * resIdLowerZ4, 2131297825, sits just under resIdA4 2131297830; this is the last point where
     * one run hands over to the next.
     */
    public final static int resIdLowerZ4 = 2131297825;

    /**
     * Views of the view_more_activity_item row that ui.adapter.ItemViewHolder fills.
     */
    public final static int itemIcon = R.id.item_icon;
    /**
     * From here each field copies an R.id field instead of holding a literal, so its value follows
     * R.id and is not part of the ordered literal set above. If the R.id field is itself a
     * compile-time constant, the copy is one too and is inlined into readers; if not, it is read
     * when ResourceIds is initialized.
     */
    public final static int itemTitle = R.id.item_title;
    /**
     * itemLayout reads R.id.item_layout, the same field that item_layout reads further down, so
     * the two always hold one value.
     */
    public final static int itemLayout = R.id.item_layout;

    /**
     * Views of the holiday_promo, feedback_faces and feedback_survey dialogs.
     */
    public final static int background = R.id.background;
    /**
     * annualPrice and annualPriceRegular read separate R.id fields, and the monthly pair below is
     * split the same way.
     */
    public final static int annualPrice = R.id.annual_price;
    public final static int annualPriceRegular = R.id.annual_price_regular;
    public final static int monthlyPrice = R.id.monthly_price;
    public final static int monthlyPriceRegular = R.id.monthly_price_regular;
    public final static int subscribeButton = R.id.subscribe_button;
    public final static int feedbackIcon = R.id.feedback_icon;
    public final static int feedbackTitle = R.id.feedback_title;
    public final static int feedbackSubtitle = R.id.feedback_subtitle;
    public final static int feedbackFaces = R.id.feedback_faces;
    /**
     * feedbackHappy, feedbackMeh and feedbackSad each read their own R.id field, and feedbackFaces
     * above reads yet another.
     */
    public final static int feedbackHappy = R.id.feedback_happy;
    public final static int feedbackMeh = R.id.feedback_meh;
    public final static int feedbackSad = R.id.feedback_sad;
    public final static int feedbackButtons = R.id.feedback_buttons;
    public final static int feedbackNotNow = R.id.feedback_not_now;
    public final static int feedbackOk = R.id.feedback_ok;
    /**
     * surveyOpen and surveyClose read R.id.survey_open and R.id.survey_close; these field names
     * drop the underscores that R.id keeps.
     */
    public final static int surveyOpen = R.id.survey_open;
    public final static int surveyClose = R.id.survey_close;

    /**
     * lower_v2 reads R.id.lower_v2 and has no link to the literal resIdLowerV2, 2131297265; the
     * names only look alike.
     */
    public final static int lower_v2 = R.id.lower_v2;
    /**
     * No heading covers this run; like the rest, it only copies R.id values under camel-case
     * names.
     */
    public final static int tabBar = R.id.tab_bar;
    public final static int tabButton = R.id.tab_button;
    public final static int tabIcon = R.id.tab_icon;
    public final static int tabLabel = R.id.tab_label;
    public final static int warningDot = R.id.warning_dot;

    /**
     * In this run each field keeps its R.id name unchanged, mixed camel and snake case included,
     * so actionButton and action_btn read two separate R.id fields.
     */
    public final static int actionButton = R.id.actionButton;
    public final static int action_btn = R.id.action_btn;
    public final static int avatar = R.id.avatar;
    public final static int avatar_iv = R.id.avatar_iv;
    public final static int backButton = R.id.backButton;
    public final static int callPrimaryTimeText = R.id.callPrimaryTimeText;
    public final static int callSecondaryTimeText = R.id.callSecondaryTimeText;
    public final static int callStatusText = R.id.callStatusText;
    public final static int callTypeIcon = R.id.callTypeIcon;
    public final static int callTypeText = R.id.callTypeText;
    public final static int description = R.id.description;
    public final static int dialpadWrapper = R.id.dialpadWrapper;
    public final static int header = R.id.header;
    public final static int header_divider = R.id.header_divider;
    public final static int incall_ui_promotion_default_body = R.id.incall_ui_promotion_default_body;
    public final static int incall_ui_promotion_done_button = R.id.incall_ui_promotion_done_button;
    public final static int incall_ui_promotion_request_button = R.id.incall_ui_promotion_request_button;
    public final static int initials_tv = R.id.initials_tv;
    /**
     * Reads the same R.id.item_layout as itemLayout above. Pointing one of the two at another R.id
     * field without the other would split two names that now agree.
     */
    public final static int item_layout = R.id.item_layout;
    public final static int lookup_layout = R.id.lookup_layout;
    public final static int lookup_tv = R.id.lookup_tv;
    public final static int premiumIcon = R.id.premiumIcon;
    public final static int progress = R.id.progress;
    public final static int recyclerView = R.id.recyclerView;
    public final static int recycler_list = R.id.recycler_list;
    public final static int rightButton = R.id.rightButton;
    public final static int scrollShadow = R.id.scrollShadow;
    public final static int searchBar = R.id.searchBar;
    public final static int section_text = R.id.section_text;
    public final static int shadow = R.id.shadow;
    public final static int spamNoButton = R.id.spamNoButton;
    public final static int spamPromptLayout = R.id.spamPromptLayout;
    public final static int spamYesButton = R.id.spamYesButton;
    public final static int statusText = R.id.statusText;
    public final static int subtitle_tv = R.id.subtitle_tv;
    public final static int tap_layout = R.id.tap_layout;
    /**
     * title, title_tv and the later titleText, titleLabel and tv_title each read a different R.id
     * field.
     */
    public final static int title = R.id.title;
    public final static int title_tv = R.id.title_tv;
    /**
     * toolBar reads R.id.toolBar, while toolbar further down reads R.id.toolbar; Java names are
     * case-sensitive, so these are two fields copying two different R.id fields.
     */
    public final static int toolBar = R.id.toolBar;
    /**
     * Views of the premium, upsell, soft paywall, newsletter and call statistics screens.
     */
    public final static int annualOption = R.id.annualOption;
    public final static int annualPriceText = R.id.annualPriceText;
    public final static int basic_page_price_textview = R.id.basic_page_price_textview;
    public final static int blockListCount = R.id.blockListCount;
    public final static int blockedList = R.id.blockedList;
    public final static int callsBlockedTitle = R.id.callsBlockedTitle;
    public final static int callsStatsGraph = R.id.callsStatsGraph;
    public final static int callsStatsPie = R.id.callsStatsPie;
    public final static int callsTypeTitle = R.id.callsTypeTitle;
    public final static int checkExpiryLayout = R.id.checkExpiryLayout;
    public final static int content_view = R.id.content_view;
    public final static int dismissButton = R.id.dismissButton;
    /**
     * elevationView and elevation_view read two different R.id fields, told apart only by case and
     * underscore.
     */
    public final static int elevationView = R.id.elevationView;
    public final static int elevation_view = R.id.elevation_view;
    public final static int footerText = R.id.footerText;
    public final static int fraudCount = R.id.fraudCount;
    public final static int header_view = R.id.header_view;
    public final static int itemSubtitle = R.id.itemSubtitle;
    public final static int monthlyOption = R.id.monthlyOption;
    public final static int monthlyPriceText = R.id.monthlyPriceText;
    public final static int premiumUpgradeTryButton = R.id.premiumUpgradeTryButton;
    public final static int premium_restore_button = R.id.premium_restore_button;
    public final static int privateCount = R.id.privateCount;
    public final static int progressLayout = R.id.progressLayout;
    public final static int recentlyBlockedTitle = R.id.recentlyBlockedTitle;
    public final static int restoreButton = R.id.restoreButton;
    /**
     * scroll_view reads R.id.scroll_view, not R.id.scrollView, which the later scrollView field
     * reads.
     */
    public final static int scroll_view = R.id.scroll_view;
    public final static int spamCount = R.id.spamCount;
    public final static int start_free_trial_button = R.id.start_free_trial_button;
    public final static int sub_header_view = R.id.sub_header_view;
    public final static int subtitle1_view = R.id.subtitle1_view;
    public final static int subtitle2_view = R.id.subtitle2_view;
    public final static int subtitle3_view = R.id.subtitle3_view;
    public final static int subtitleText = R.id.subtitleText;
    public final static int textViewCommentsFeature = R.id.textViewCommentsFeature;
    public final static int tryButtonBottomText = R.id.tryButtonBottomText;
    public final static int tryButtonTopText = R.id.tryButtonTopText;
    public final static int value1_view = R.id.value1_view;
    public final static int value2_view = R.id.value2_view;
    public final static int value3_view = R.id.value3_view;

    /**
     * Views of the older onboarding screens: intro, permissions, number verification and the
     * premium-provided pages.
     */
    public final static int agreeCheckbox = R.id.agree_checkbox;
    /**
     * Most field names here are camel-case forms of snake-case R.id names, as agreeText is for
     * R.id.agree_text. bodyText, continueButton, divider, loadingView, scrollView, explanation and
     * the three comp_ fields keep the R.id name unchanged.
     */
    public final static int agreeText = R.id.agree_text;
    public final static int allowButton = R.id.allow_button;
    public final static int bodyText = R.id.bodyText;
    public final static int continueButton = R.id.continueButton;
    public final static int divider = R.id.divider;
    public final static int loadingView = R.id.loadingView;
    public final static int scrollView = R.id.scrollView;
    public final static int comp_country_picker_country_id = R.id.comp_country_picker_country_id;
    public final static int comp_number_verification_entry_id = R.id.comp_number_verification_entry_id;
    public final static int comp_number_verification_error_id = R.id.comp_number_verification_error_id;
    public final static int doneButton = R.id.done_button;
    public final static int explanation = R.id.explanation;
    public final static int iconImage = R.id.icon_image;
    public final static int itemsContainer = R.id.items_container;
    public final static int mainLayout = R.id.main_layout;
    public final static int manageSubscriptionButton = R.id.manage_subscription_button;
    public final static int optInSwitch = R.id.opt_in_switch;
    public final static int optOutSwitch = R.id.opt_out_switch;
    public final static int permissionScrollView = R.id.permission_scroll_view;
    public final static int providedByText = R.id.provided_by_text;
    public final static int resendButton = R.id.resend_button;
    public final static int skipButton = R.id.skip_button;
    public final static int startButton = R.id.start_button;
    /**
     * subTitle reads R.id.sub_title; subtitle further down reads R.id.subtitle, a different field.
     */
    public final static int subTitle = R.id.sub_title;
    public final static int titleLabel = R.id.title_label;
    public final static int titleText = R.id.title_text;
    public final static int verifyButton = R.id.verify_button;
    public final static int welcomeLogo = R.id.welcome_logo;

    /**
     * Views of the block list and keypad screens.
     */
    public final static int phoneNumber = R.id.phoneNumber;
    public final static int dialButton = R.id.dialButton;
    public final static int hint = R.id.hint;

    /**
     * No heading covers the rest, and each field keeps its R.id name exactly. tv_title, toolbar
     * and subtitle therefore differ from the similar title_tv, toolBar and subTitle above.
     */
    public final static int tv_title = R.id.tv_title;
    public final static int subtitle = R.id.subtitle;
    public final static int switcher = R.id.switcher;
    public final static int l_open_app_setting = R.id.l_open_app_setting;
    public final static int layout_actionbar = R.id.layout_actionbar;
    public final static int toolbar = R.id.toolbar;
    public final static int recommendedSettingsContainer = R.id.recommendedSettingsContainer;
    public final static int finishSettingUpContainer = R.id.finishSettingUpContainer;
    public final static int container_call_settings = R.id.container_call_settings;
    public final static int l_help = R.id.l_help;
    public final static int l_about = R.id.l_about;
    public final static int blockNonContactsLayout = R.id.blockNonContactsLayout;
    public final static int blockNonContactsSwitch = R.id.blockNonContactsSwitch;
    /**
     * The four button fields that close the class each read an R.id field of the same name.
     */
    public final static int incomingButton = R.id.incomingButton;
    public final static int privateCallsButton = R.id.privateCallsButton;
    public final static int scamButton = R.id.scamButton;
    public final static int spamButton = R.id.spamButton;
}

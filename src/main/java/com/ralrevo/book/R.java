package com.ralrevo.book;

public final class R {
  private R() {}

  public static final class attr {
    public static final int leftImg = 2130969251;

    public static final int leftTxt = 2130969252;

    public static final int progress_current = 2130969490;

    public static final int progress_max = 2130969491;

    public static final int progress_reached_bar_height = 2130969492;

    public static final int progress_reached_color = 2130969493;

    public static final int progress_text_color = 2130969494;

    public static final int progress_text_offset = 2130969495;

    public static final int progress_text_size = 2130969496;

    public static final int progress_text_visibility = 2130969497;

    public static final int progress_unreached_bar_height = 2130969498;

    public static final int progress_unreached_color = 2130969499;

    public static final int rightIcon = 2130969940;

    public static final int rightTxt = 2130969945;

    public static final int showRight = 2130970018;

    private attr() {}
  }

  public static final class color {
    public static final int black = 2131099982;

    public static final int colorLine = 2131100013;

    public static final int color_131313 = 2131100014;

    public static final int purple_200 = 2131100454;

    public static final int purple_500 = 2131100455;

    public static final int purple_700 = 2131100456;

    public static final int teal_200 = 2131100523;

    public static final int teal_700 = 2131100524;

    public static final int transparent = 2131100538;

    public static final int white = 2131100563;

    private color() {}
  }

  public static final class dimen {
    public static final int dp0_3 = 2131165564;

    public static final int dp1 = 2131165565;

    public static final int dp10 = 2131165566;

    public static final int dp100 = 2131165567;

    public static final int dp101 = 2131165568;

    public static final int dp102 = 2131165569;

    public static final int dp103 = 2131165570;

    public static final int dp104 = 2131165571;

    public static final int dp105 = 2131165572;

    public static final int dp106 = 2131165573;

    public static final int dp107 = 2131165574;

    public static final int dp108 = 2131165575;

    public static final int dp109 = 2131165576;

    public static final int dp11 = 2131165577;

    public static final int dp110 = 2131165578;

    public static final int dp111 = 2131165579;

    public static final int dp112 = 2131165580;

    public static final int dp113 = 2131165581;

    public static final int dp114 = 2131165582;

    public static final int dp115 = 2131165583;

    public static final int dp116 = 2131165584;

    public static final int dp117 = 2131165585;

    public static final int dp118 = 2131165586;

    public static final int dp119 = 2131165587;

    public static final int dp12 = 2131165588;

    public static final int dp120 = 2131165589;

    public static final int dp121 = 2131165590;

    public static final int dp122 = 2131165591;

    public static final int dp123 = 2131165592;

    public static final int dp124 = 2131165593;

    public static final int dp125 = 2131165594;

    public static final int dp126 = 2131165595;

    public static final int dp127 = 2131165596;

    public static final int dp128 = 2131165597;

    public static final int dp129 = 2131165598;

    public static final int dp13 = 2131165599;

    public static final int dp130 = 2131165600;

    public static final int dp131 = 2131165601;

    public static final int dp132 = 2131165602;

    public static final int dp133 = 2131165603;

    public static final int dp134 = 2131165604;

    public static final int dp135 = 2131165605;

    public static final int dp136 = 2131165606;

    public static final int dp137 = 2131165607;

    public static final int dp138 = 2131165608;

    public static final int dp139 = 2131165609;

    public static final int dp14 = 2131165610;

    public static final int dp140 = 2131165611;

    public static final int dp141 = 2131165612;

    public static final int dp142 = 2131165613;

    public static final int dp143 = 2131165614;

    public static final int dp144 = 2131165615;

    public static final int dp145 = 2131165616;

    public static final int dp146 = 2131165617;

    public static final int dp147 = 2131165618;

    public static final int dp148 = 2131165619;

    public static final int dp149 = 2131165620;

    public static final int dp15 = 2131165621;

    public static final int dp150 = 2131165622;

    public static final int dp151 = 2131165623;

    public static final int dp152 = 2131165624;

    public static final int dp153 = 2131165625;

    public static final int dp154 = 2131165626;

    public static final int dp155 = 2131165627;

    public static final int dp156 = 2131165628;

    public static final int dp157 = 2131165629;

    public static final int dp158 = 2131165630;

    public static final int dp159 = 2131165631;

    public static final int dp16 = 2131165632;

    public static final int dp160 = 2131165633;

    public static final int dp161 = 2131165634;

    public static final int dp162 = 2131165635;

    public static final int dp163 = 2131165636;

    public static final int dp164 = 2131165637;

    public static final int dp165 = 2131165638;

    public static final int dp166 = 2131165639;

    public static final int dp167 = 2131165640;

    public static final int dp168 = 2131165641;

    public static final int dp169 = 2131165642;

    public static final int dp17 = 2131165643;

    public static final int dp170 = 2131165644;

    public static final int dp171 = 2131165645;

    public static final int dp172 = 2131165646;

    public static final int dp173 = 2131165647;

    public static final int dp174 = 2131165648;

    public static final int dp175 = 2131165649;

    public static final int dp176 = 2131165650;

    public static final int dp177 = 2131165651;

    public static final int dp178 = 2131165652;

    public static final int dp179 = 2131165653;

    public static final int dp18 = 2131165654;

    public static final int dp180 = 2131165655;

    public static final int dp181 = 2131165656;

    public static final int dp182 = 2131165657;

    public static final int dp183 = 2131165658;

    public static final int dp184 = 2131165659;

    public static final int dp185 = 2131165660;

    public static final int dp186 = 2131165661;

    public static final int dp187 = 2131165662;

    public static final int dp188 = 2131165663;

    public static final int dp189 = 2131165664;

    public static final int dp19 = 2131165665;

    public static final int dp190 = 2131165666;

    public static final int dp191 = 2131165667;

    public static final int dp192 = 2131165668;

    public static final int dp193 = 2131165669;

    public static final int dp194 = 2131165670;

    public static final int dp195 = 2131165671;

    public static final int dp196 = 2131165672;

    public static final int dp197 = 2131165673;

    public static final int dp198 = 2131165674;

    public static final int dp199 = 2131165675;

    public static final int dp2 = 2131165676;

    public static final int dp20 = 2131165677;

    public static final int dp200 = 2131165678;

    public static final int dp201 = 2131165679;

    public static final int dp202 = 2131165680;

    public static final int dp203 = 2131165681;

    public static final int dp204 = 2131165682;

    public static final int dp205 = 2131165683;

    public static final int dp206 = 2131165684;

    public static final int dp207 = 2131165685;

    public static final int dp208 = 2131165686;

    public static final int dp209 = 2131165687;

    public static final int dp21 = 2131165688;

    public static final int dp210 = 2131165689;

    public static final int dp211 = 2131165690;

    public static final int dp212 = 2131165691;

    public static final int dp213 = 2131165692;

    public static final int dp214 = 2131165693;

    public static final int dp215 = 2131165694;

    public static final int dp216 = 2131165695;

    public static final int dp217 = 2131165696;

    public static final int dp218 = 2131165697;

    public static final int dp219 = 2131165698;

    public static final int dp22 = 2131165699;

    public static final int dp220 = 2131165700;

    public static final int dp221 = 2131165701;

    public static final int dp222 = 2131165702;

    public static final int dp223 = 2131165703;

    public static final int dp224 = 2131165704;

    public static final int dp225 = 2131165705;

    public static final int dp226 = 2131165706;

    public static final int dp227 = 2131165707;

    public static final int dp228 = 2131165708;

    public static final int dp229 = 2131165709;

    public static final int dp23 = 2131165710;

    public static final int dp230 = 2131165711;

    public static final int dp231 = 2131165712;

    public static final int dp232 = 2131165713;

    public static final int dp233 = 2131165714;

    public static final int dp234 = 2131165715;

    public static final int dp235 = 2131165716;

    public static final int dp236 = 2131165717;

    public static final int dp237 = 2131165718;

    public static final int dp238 = 2131165719;

    public static final int dp239 = 2131165720;

    public static final int dp24 = 2131165721;

    public static final int dp240 = 2131165722;

    public static final int dp241 = 2131165723;

    public static final int dp242 = 2131165724;

    public static final int dp243 = 2131165725;

    public static final int dp244 = 2131165726;

    public static final int dp245 = 2131165727;

    public static final int dp246 = 2131165728;

    public static final int dp247 = 2131165729;

    public static final int dp248 = 2131165730;

    public static final int dp249 = 2131165731;

    public static final int dp25 = 2131165732;

    public static final int dp250 = 2131165733;

    public static final int dp251 = 2131165734;

    public static final int dp252 = 2131165735;

    public static final int dp253 = 2131165736;

    public static final int dp254 = 2131165737;

    public static final int dp255 = 2131165738;

    public static final int dp256 = 2131165739;

    public static final int dp257 = 2131165740;

    public static final int dp258 = 2131165741;

    public static final int dp259 = 2131165742;

    public static final int dp26 = 2131165743;

    public static final int dp260 = 2131165744;

    public static final int dp261 = 2131165745;

    public static final int dp262 = 2131165746;

    public static final int dp263 = 2131165747;

    public static final int dp264 = 2131165748;

    public static final int dp265 = 2131165749;

    public static final int dp266 = 2131165750;

    public static final int dp267 = 2131165751;

    public static final int dp268 = 2131165752;

    public static final int dp269 = 2131165753;

    public static final int dp27 = 2131165754;

    public static final int dp270 = 2131165755;

    public static final int dp271 = 2131165756;

    public static final int dp272 = 2131165757;

    public static final int dp273 = 2131165758;

    public static final int dp274 = 2131165759;

    public static final int dp275 = 2131165760;

    public static final int dp276 = 2131165761;

    public static final int dp277 = 2131165762;

    public static final int dp278 = 2131165763;

    public static final int dp279 = 2131165764;

    public static final int dp28 = 2131165765;

    public static final int dp280 = 2131165766;

    public static final int dp281 = 2131165767;

    public static final int dp282 = 2131165768;

    public static final int dp283 = 2131165769;

    public static final int dp284 = 2131165770;

    public static final int dp285 = 2131165771;

    public static final int dp286 = 2131165772;

    public static final int dp287 = 2131165773;

    public static final int dp288 = 2131165774;

    public static final int dp289 = 2131165775;

    public static final int dp29 = 2131165776;

    public static final int dp290 = 2131165777;

    public static final int dp291 = 2131165778;

    public static final int dp292 = 2131165779;

    public static final int dp293 = 2131165780;

    public static final int dp294 = 2131165781;

    public static final int dp295 = 2131165782;

    public static final int dp296 = 2131165783;

    public static final int dp297 = 2131165784;

    public static final int dp298 = 2131165785;

    public static final int dp299 = 2131165786;

    public static final int dp3 = 2131165787;

    public static final int dp30 = 2131165788;

    public static final int dp300 = 2131165789;

    public static final int dp301 = 2131165790;

    public static final int dp302 = 2131165791;

    public static final int dp303 = 2131165792;

    public static final int dp304 = 2131165793;

    public static final int dp305 = 2131165794;

    public static final int dp306 = 2131165795;

    public static final int dp307 = 2131165796;

    public static final int dp308 = 2131165797;

    public static final int dp309 = 2131165798;

    public static final int dp31 = 2131165799;

    public static final int dp310 = 2131165800;

    public static final int dp311 = 2131165801;

    public static final int dp312 = 2131165802;

    public static final int dp313 = 2131165803;

    public static final int dp314 = 2131165804;

    public static final int dp315 = 2131165805;

    public static final int dp316 = 2131165806;

    public static final int dp317 = 2131165807;

    public static final int dp318 = 2131165808;

    public static final int dp319 = 2131165809;

    public static final int dp32 = 2131165810;

    public static final int dp320 = 2131165811;

    public static final int dp321 = 2131165812;

    public static final int dp322 = 2131165813;

    public static final int dp323 = 2131165814;

    public static final int dp324 = 2131165815;

    public static final int dp325 = 2131165816;

    public static final int dp326 = 2131165817;

    public static final int dp327 = 2131165818;

    public static final int dp328 = 2131165819;

    public static final int dp329 = 2131165820;

    public static final int dp33 = 2131165821;

    public static final int dp330 = 2131165822;

    public static final int dp331 = 2131165823;

    public static final int dp332 = 2131165824;

    public static final int dp333 = 2131165825;

    public static final int dp334 = 2131165826;

    public static final int dp335 = 2131165827;

    public static final int dp336 = 2131165828;

    public static final int dp337 = 2131165829;

    public static final int dp338 = 2131165830;

    public static final int dp339 = 2131165831;

    public static final int dp34 = 2131165832;

    public static final int dp340 = 2131165833;

    public static final int dp341 = 2131165834;

    public static final int dp342 = 2131165835;

    public static final int dp343 = 2131165836;

    public static final int dp344 = 2131165837;

    public static final int dp345 = 2131165838;

    public static final int dp346 = 2131165839;

    public static final int dp347 = 2131165840;

    public static final int dp348 = 2131165841;

    public static final int dp349 = 2131165842;

    public static final int dp35 = 2131165843;

    public static final int dp350 = 2131165844;

    public static final int dp351 = 2131165845;

    public static final int dp352 = 2131165846;

    public static final int dp353 = 2131165847;

    public static final int dp354 = 2131165848;

    public static final int dp355 = 2131165849;

    public static final int dp356 = 2131165850;

    public static final int dp357 = 2131165851;

    public static final int dp358 = 2131165852;

    public static final int dp359 = 2131165853;

    public static final int dp36 = 2131165854;

    public static final int dp360 = 2131165855;

    public static final int dp365 = 2131165856;

    public static final int dp37 = 2131165857;

    public static final int dp38 = 2131165858;

    public static final int dp39 = 2131165859;

    public static final int dp4 = 2131165860;

    public static final int dp40 = 2131165861;

    public static final int dp41 = 2131165862;

    public static final int dp42 = 2131165863;

    public static final int dp43 = 2131165864;

    public static final int dp44 = 2131165865;

    public static final int dp45 = 2131165866;

    public static final int dp46 = 2131165867;

    public static final int dp47 = 2131165868;

    public static final int dp48 = 2131165869;

    public static final int dp49 = 2131165870;

    public static final int dp5 = 2131165871;

    public static final int dp50 = 2131165872;

    public static final int dp51 = 2131165873;

    public static final int dp52 = 2131165874;

    public static final int dp53 = 2131165875;

    public static final int dp54 = 2131165876;

    public static final int dp55 = 2131165877;

    public static final int dp56 = 2131165878;

    public static final int dp57 = 2131165879;

    public static final int dp58 = 2131165880;

    public static final int dp59 = 2131165881;

    public static final int dp6 = 2131165882;

    public static final int dp60 = 2131165883;

    public static final int dp61 = 2131165884;

    public static final int dp62 = 2131165885;

    public static final int dp63 = 2131165886;

    public static final int dp64 = 2131165887;

    public static final int dp65 = 2131165888;

    public static final int dp66 = 2131165889;

    public static final int dp67 = 2131165890;

    public static final int dp68 = 2131165891;

    public static final int dp69 = 2131165892;

    public static final int dp7 = 2131165893;

    public static final int dp70 = 2131165894;

    public static final int dp71 = 2131165895;

    public static final int dp72 = 2131165896;

    public static final int dp73 = 2131165897;

    public static final int dp74 = 2131165898;

    public static final int dp75 = 2131165899;

    public static final int dp76 = 2131165900;

    public static final int dp77 = 2131165901;

    public static final int dp78 = 2131165902;

    public static final int dp79 = 2131165903;

    public static final int dp8 = 2131165904;

    public static final int dp80 = 2131165905;

    public static final int dp81 = 2131165906;

    public static final int dp82 = 2131165907;

    public static final int dp83 = 2131165908;

    public static final int dp84 = 2131165909;

    public static final int dp85 = 2131165910;

    public static final int dp86 = 2131165911;

    public static final int dp87 = 2131165912;

    public static final int dp88 = 2131165913;

    public static final int dp89 = 2131165914;

    public static final int dp9 = 2131165915;

    public static final int dp90 = 2131165916;

    public static final int dp91 = 2131165917;

    public static final int dp92 = 2131165918;

    public static final int dp93 = 2131165919;

    public static final int dp94 = 2131165920;

    public static final int dp95 = 2131165921;

    public static final int dp96 = 2131165922;

    public static final int dp97 = 2131165923;

    public static final int dp98 = 2131165924;

    public static final int dp99 = 2131165925;

    public static final int dp_top = 2131165929;

    public static final int sp1 = 2131166484;

    public static final int sp10 = 2131166485;

    public static final int sp11 = 2131166486;

    public static final int sp12 = 2131166487;

    public static final int sp13 = 2131166488;

    public static final int sp14 = 2131166489;

    public static final int sp15 = 2131166490;

    public static final int sp16 = 2131166491;

    public static final int sp17 = 2131166492;

    public static final int sp18 = 2131166493;

    public static final int sp19 = 2131166494;

    public static final int sp2 = 2131166495;

    public static final int sp20 = 2131166496;

    public static final int sp21 = 2131166497;

    public static final int sp22 = 2131166498;

    public static final int sp23 = 2131166499;

    public static final int sp24 = 2131166500;

    public static final int sp25 = 2131166501;

    public static final int sp26 = 2131166502;

    public static final int sp27 = 2131166503;

    public static final int sp28 = 2131166504;

    public static final int sp29 = 2131166505;

    public static final int sp3 = 2131166506;

    public static final int sp30 = 2131166507;

    public static final int sp31 = 2131166508;

    public static final int sp32 = 2131166509;

    public static final int sp33 = 2131166510;

    public static final int sp34 = 2131166511;

    public static final int sp35 = 2131166512;

    public static final int sp36 = 2131166513;

    public static final int sp37 = 2131166514;

    public static final int sp38 = 2131166515;

    public static final int sp39 = 2131166516;

    public static final int sp4 = 2131166517;

    public static final int sp40 = 2131166518;

    public static final int sp41 = 2131166519;

    public static final int sp42 = 2131166520;

    public static final int sp43 = 2131166521;

    public static final int sp44 = 2131166522;

    public static final int sp45 = 2131166523;

    public static final int sp46 = 2131166524;

    public static final int sp47 = 2131166525;

    public static final int sp48 = 2131166526;

    public static final int sp49 = 2131166527;

    public static final int sp5 = 2131166528;

    public static final int sp50 = 2131166529;

    public static final int sp6 = 2131166530;

    public static final int sp7 = 2131166531;

    public static final int sp8 = 2131166532;

    public static final int sp9 = 2131166533;

    private dimen() {}
  }

  public static final class drawable {
    public static final int anim_page_loading = 2131230926;

    public static final int app_title = 2131230927;

    public static final int bg_card_shape = 2131231140;

    public static final int bg_main_top = 2131231142;

    public static final int bg_splash_layer = 2131231144;

    public static final int bg_splash_logo = 2131231145;

    public static final int bg_update = 2131231146;

    public static final int bg_yqw_shape = 2131231147;

    public static final int book_update = 2131231149;

    public static final int btn_bg_blue = 2131231153;

    public static final int btn_bg_creative = 2131231154;

    public static final int btn_bg_red = 2131231155;

    public static final int dislike_icon = 2131231229;

    public static final int download = 2131231230;

    public static final int ic_app_slogn = 2131231292;

    public static final int ic_avatar_default = 2131231293;

    public static final int ic_back = 2131231294;

    public static final int ic_close_dlg = 2131231296;

    public static final int ic_default = 2131231297;

    public static final int ic_empty = 2131231298;

    public static final int ic_launcher_background = 2131231300;

    public static final int ic_launcher_foreground = 2131231301;

    public static final int ic_main_bookcity_normal = 2131231302;

    public static final int ic_main_bookcity_sel = 2131231303;

    public static final int ic_main_bookshelf_normal = 2131231304;

    public static final int ic_main_bookshelf_sel = 2131231305;

    public static final int ic_main_mine_normal = 2131231306;

    public static final int ic_main_mine_sel = 2131231307;

    public static final int ic_main_more = 2131231308;

    public static final int ic_main_search = 2131231309;

    public static final int ic_main_yqw_normal = 2131231310;

    public static final int ic_main_yqw_sel = 2131231311;

    public static final int ic_mine_game = 2131231315;

    public static final int ic_mine_gift = 2131231316;

    public static final int ic_mine_read_history = 2131231317;

    public static final int ic_mine_ylw = 2131231318;

    public static final int ic_new = 2131231323;

    public static final int ic_page_empty = 2131231324;

    public static final int ic_right = 2131231325;

    public static final int ic_update_close = 2131231327;

    public static final int main_bottom_nav_selector = 2131231332;

    public static final int main_selector_bookcity = 2131231333;

    public static final int main_selector_bookshelf = 2131231334;

    public static final int main_selector_home = 2131231335;

    public static final int main_selector_mine = 2131231336;

    public static final int main_selector_yqw = 2131231337;

    public static final int main_tabbar_home_off = 2131231338;

    public static final int more_bg = 2131231350;

    public static final int more_edit = 2131231351;

    public static final int more_history = 2131231352;

    public static final int play_game_tip = 2131232056;

    public static final int selector_item = 2131232100;

    public static final int shape_app_update = 2131232101;

    public static final int shape_corners_white = 2131232102;

    public static final int shape_dialog_white_bg = 2131232103;

    public static final int shape_play = 2131232104;

    public static final int shape_update = 2131232105;

    public static final int sharp_add_book = 2131232106;

    public static final int sharp_rect_f0f0f0_bg = 2131232107;

    public static final int sharp_round_16_color_ffd820 = 2131232108;

    public static final int sharp_round_9_color_ffffff = 2131232109;

    public static final int shelf_ad_close = 2131232110;

    public static final int tt_ad_cover_btn_begin_bg = 2131232130;

    public static final int tt_mute = 2131232138;

    private drawable() {}
  }

  public static final class id {
    public static final int ad_contentPanel = 2131296361;

    public static final int ad_title_creative_btn_layout = 2131296401;

    public static final int adsRl = 2131296422;

    public static final int appCompatImageView = 2131296432;

    public static final int appCompatImageView2 = 2131296433;

    public static final int appCompatImageView3 = 2131296434;

    public static final int appCompatTextView = 2131296435;

    public static final int appCompatTextView2 = 2131296436;

    public static final int app_info = 2131296438;

    public static final int app_name = 2131296440;

    public static final int author_name = 2131296445;

    public static final int btnGoToPlay = 2131296527;

    public static final int btn_listitem_creative = 2131296532;

    public static final int btn_listitem_remove = 2131296533;

    public static final int btn_listitem_stop = 2131296534;

    public static final int btn_play = 2131296537;

    public static final int checkBox = 2131296596;

    public static final int cl_root = 2131296611;

    public static final int fl_main = 2131296887;

    public static final int gl_main = 2131296911;

    public static final int group_top = 2131296929;

    public static final int guideline2 = 2131296932;

    public static final int gvSubMenu = 2131296934;

    public static final int icon_source_layout = 2131296964;

    public static final int il_about = 2131296968;

    public static final int il_agreement = 2131296969;

    public static final int il_history = 2131296970;

    public static final int il_privacy = 2131296971;

    public static final int il_qq_group = 2131296972;

    public static final int il_set = 2131296973;

    public static final int il_version = 2131296974;

    public static final int invisible = 2131297030;

    public static final int ivAdd = 2131297035;

    public static final int ivBg = 2131297036;

    public static final int ivClose = 2131297037;

    public static final int ivCoverImg = 2131297038;

    public static final int ivEdit = 2131297039;

    public static final int ivHistory = 2131297040;

    public static final int ivIcon = 2131297041;

    public static final int ivLogo = 2131297042;

    public static final int ivMore = 2131297043;

    public static final int ivPos1 = 2131297044;

    public static final int ivPos2 = 2131297045;

    public static final int ivPos3 = 2131297046;

    public static final int ivPos4 = 2131297047;

    public static final int ivSearch = 2131297048;

    public static final int ivUpdate = 2131297049;

    public static final int iv_avatar = 2131297051;

    public static final int iv_back = 2131297052;

    public static final int iv_close = 2131297059;

    public static final int iv_empty = 2131297063;

    public static final int iv_error = 2131297064;

    public static final int iv_icon = 2131297069;

    public static final int iv_listitem_dislike = 2131297074;

    public static final int iv_listitem_dislike_layout = 2131297075;

    public static final int iv_listitem_express = 2131297076;

    public static final int iv_listitem_icon = 2131297077;

    public static final int iv_listitem_image = 2131297078;

    public static final int iv_listitem_image1 = 2131297079;

    public static final int iv_listitem_image2 = 2131297080;

    public static final int iv_listitem_image3 = 2131297081;

    public static final int iv_listitem_video = 2131297082;

    public static final int iv_loading = 2131297083;

    public static final int iv_logo = 2131297084;

    public static final int iv_pic = 2131297088;

    public static final int iv_retry = 2131297092;

    public static final int iv_show = 2131297097;

    public static final int layout_image_group = 2131297125;

    public static final int linearLayout = 2131297153;

    public static final int linearLayout2 = 2131297154;

    public static final int linearLayout3 = 2131297155;

    public static final int linearLayout4 = 2131297156;

    public static final int llConTwo = 2131297166;

    public static final int llEdit = 2131297167;

    public static final int llHistory = 2131297168;

    public static final int main_book_city = 2131297238;

    public static final int main_book_yqw = 2131297239;

    public static final int main_bookshelf = 2131297240;

    public static final int main_mine = 2131297247;

    public static final int main_view = 2131297248;

    public static final int navMain = 2131297382;

    public static final int novel_container = 2131297466;

    public static final int package_size = 2131297667;

    public static final int permissions_content = 2131297695;

    public static final int permissions_url = 2131297696;

    public static final int privacy_agreement = 2131297708;

    public static final int progressBar = 2131297710;

    public static final int reader_act_layout = 2131297766;

    public static final int reader_action_bar = 2131297767;

    public static final int reader_action_bar_add_shelf_container = 2131297768;

    public static final int reader_action_bar_award = 2131297769;

    public static final int reader_action_bar_bookstore = 2131297770;

    public static final int reader_action_bar_iv_back = 2131297771;

    public static final int reader_action_bar_iv_bookstore = 2131297772;

    public static final int reader_action_bar_mark = 2131297773;

    public static final int reader_action_bar_more = 2131297774;

    public static final int reader_action_bar_right_container = 2131297775;

    public static final int reader_action_bar_shadow = 2131297776;

    public static final int reader_action_bar_tts = 2131297777;

    public static final int reader_action_bar_tts_container = 2131297778;

    public static final int reader_action_bar_tts_red_point = 2131297779;

    public static final int reader_action_bar_tv_bookstore = 2131297780;

    public static final int reader_action_bar_vip = 2131297781;

    public static final int reader_ad_layout = 2131297782;

    public static final int reader_banner_ad_gm_layout = 2131297783;

    public static final int reader_banner_ad_layout = 2131297784;

    public static final int reader_book_tail_thanks_layout = 2131297785;

    public static final int reader_chapter_tail_ad_layout = 2131297788;

    public static final int reader_danmu_send_layout = 2131297794;

    public static final int reader_danmu_show_layout = 2131297795;

    public static final int reader_main_menu_header_bar = 2131297797;

    public static final int reader_menu_layout = 2131297798;

    public static final int reader_menu_satutsbar_view = 2131297800;

    public static final int reader_pagescroll_layout = 2131297801;

    public static final int reader_sub_layout = 2131297802;

    public static final int reader_user_edu_stub = 2131297803;

    public static final int rest_remind = 2131297824;

    public static final int rvBookShelf = 2131297896;

    public static final int rvBooks = 2131297897;

    public static final int rv_history = 2131297898;

    public static final int rv_list = 2131297899;

    public static final int scroll_footer = 2131297909;

    public static final int scroll_header = 2131297910;

    public static final int selectAll = 2131297956;

    public static final int temp_view_container = 2131298096;

    public static final int textView2 = 2131298112;

    public static final int text_idle = 2131298116;

    public static final int title_layout_container = 2131298150;

    public static final int tt_ad_logo = 2131298209;

    public static final int tvAdContext = 2131298256;

    public static final int tvAdTip = 2131298257;

    public static final int tvAdTitle = 2131298258;

    public static final int tvDelete = 2131298259;

    public static final int tvDoNotDisturb = 2131298260;

    public static final int tvFinish = 2131298261;

    public static final int tvLeft = 2131298262;

    public static final int tvReadTip = 2131298263;

    public static final int tvRight = 2131298264;

    public static final int tvTip = 2131298265;

    public static final int tvTip1 = 2131298266;

    public static final int tvTip2 = 2131298267;

    public static final int tvTip3 = 2131298268;

    public static final int tvTitle = 2131298269;

    public static final int tvUpdateTip = 2131298271;

    public static final int tv_agree = 2131298281;

    public static final int tv_agreement = 2131298282;

    public static final int tv_book_name = 2131298293;

    public static final int tv_chapter_name = 2131298351;

    public static final int tv_clear = 2131298352;

    public static final int tv_content = 2131298354;

    public static final int tv_empty_content = 2131298362;

    public static final int tv_error_content = 2131298363;

    public static final int tv_listitem_ad_desc = 2131298393;

    public static final int tv_listitem_ad_source = 2131298394;

    public static final int tv_listitem_ad_title = 2131298395;

    public static final int tv_loading_content = 2131298403;

    public static final int tv_nickname = 2131298414;

    public static final int tv_privacy = 2131298429;

    public static final int tv_refuse = 2131298436;

    public static final int tv_retry_content = 2131298441;

    public static final int tv_source_desc_layout = 2131298456;

    public static final int tv_subtitle = 2131298464;

    public static final int tv_title = 2131298468;

    public static final int tv_update = 2131298473;

    public static final int tv_update_tip = 2131298474;

    public static final int tv_version = 2131298475;

    public static final int version_name = 2131298508;

    public static final int view = 2131298520;

    public static final int view_splash = 2131298530;

    public static final int visible = 2131298541;

    public static final int webView = 2131298546;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about_us = 2131492911;

    public static final int activity_book_edit = 2131492912;

    public static final int activity_h5_normal = 2131492914;

    public static final int activity_main = 2131492916;

    public static final int activity_read_history = 2131492920;

    public static final int activity_setting_privacy = 2131492922;

    public static final int activity_splash = 2131492923;

    public static final int activity_web = 2131492925;

    public static final int bdreader_action_bar = 2131492929;

    public static final int bdreader_main = 2131492955;

    public static final int bdreader_main_menu_header = 2131492960;

    public static final int dialog_app_privacy = 2131493009;

    public static final int dialog_app_update = 2131493010;

    public static final int fragment_book_city = 2131493020;

    public static final int fragment_bookshelf = 2131493021;

    public static final int fragment_mine = 2131493022;

    public static final int fragment_yqw_list = 2131493023;

    public static final int item_book_ad = 2131493027;

    public static final int item_book_edit = 2131493028;

    public static final int item_book_empty = 2131493029;

    public static final int item_book_recommend = 2131493030;

    public static final int item_book_shelf = 2131493031;

    public static final int item_main_yqw = 2131493032;

    public static final int item_mine_sub_menu = 2131493033;

    public static final int item_read_history = 2131493034;

    public static final int item_read_history_ad = 2131493035;

    public static final int listitem_ad_download_btn_layout = 2131493039;

    public static final int listitem_ad_group_pic = 2131493040;

    public static final int listitem_ad_icon_source_layout = 2131493041;

    public static final int listitem_ad_large_pic = 2131493042;

    public static final int listitem_ad_large_video = 2131493043;

    public static final int listitem_ad_native_express = 2131493044;

    public static final int listitem_ad_small_pic = 2131493045;

    public static final int listitem_ad_title_creative_btn_layout = 2131493046;

    public static final int listitem_ad_vertical_pic = 2131493047;

    public static final int listitem_normal = 2131493048;

    public static final int menu_more = 2131493065;

    public static final int play_game_tip_center_popup = 2131493407;

    public static final int spirit_empty_view = 2131493438;

    public static final int spirit_error_view = 2131493439;

    public static final int spirit_loading_view = 2131493440;

    public static final int spirit_retry_view = 2131493441;

    public static final int widget_list_item = 2131493492;

    private layout() {}
  }

  public static final class menu {
    public static final int main_menu_bottom_nav = 2131558400;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class string {
    public static final int apk_update_download_failed = 2131820574;

    public static final int apk_update_downloading_progress = 2131820575;

    public static final int apk_update_no = 2131820576;

    public static final int apk_update_tips_error_title = 2131820577;

    public static final int apk_update_tips_title = 2131820578;

    public static final int apk_update_yes = 2131820579;

    public static final int app_name = 2131820580;

    public static final int banner_unit_id = 2131820582;

    public static final int download_cancel = 2131820770;

    public static final int download_failure_file_not_found = 2131820771;

    public static final int download_failure_net_deny = 2131820772;

    public static final int download_failure_storage_permission_deny = 2131820773;

    public static final int download_success = 2131820781;

    public static final int empty_info = 2131820784;

    public static final int feed_unit_id = 2131820800;

    public static final int full_video_horizontal_unit_id = 2131820802;

    public static final int full_video_vertical_unit_id = 2131820803;

    public static final int interstitial_unit_id = 2131820810;

    public static final int main_nav_book_city = 2131820813;

    public static final int main_nav_book_rank = 2131820814;

    public static final int main_nav_book_yqw = 2131820815;

    public static final int main_nav_bookshelf = 2131820816;

    public static final int main_nav_mine = 2131820817;

    public static final int read_his_feed_unit_id = 2131821415;

    public static final int splash_unit_id = 2131821434;

    public static final int str_app_privacy = 2131821439;

    public static final int str_data_empty = 2131821440;

    public static final int str_data_error = 2131821441;

    public static final int str_data_loading = 2131821442;

    public static final int str_data_retry = 2131821443;

    public static final int str_mine_about_us = 2131821444;

    public static final int str_mine_agreement = 2131821445;

    public static final int str_mine_game = 2131821446;

    public static final int str_mine_gift = 2131821447;

    public static final int str_mine_privacy = 2131821448;

    public static final int str_mine_private_setting = 2131821449;

    public static final int str_mine_ylw = 2131821450;

    public static final int str_qq_group = 2131821451;

    public static final int str_read_history = 2131821452;

    public static final int str_read_history_title = 2131821453;

    public static final int str_yqw_title = 2131821454;

    public static final int user_privacy = 2131821533;

    public static final int user_use_xieyi = 2131821534;

    private string() {}
  }

  public static final class style {
    public static final int Theme_HappyNovel = 2131886937;

    public static final int Theme_HappyNovel_NoActionBar = 2131886938;

    public static final int Theme_HappyNovel_NoActionBar_FullScreen = 2131886939;

    public static final int Theme_HappyNovel_NoActionBar_Splash = 2131886940;

    public static final int UpdateAppNumberProgressBar_Red = 2131887040;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ItemLayout = {
      2130969251, 2130969252, 2130969940, 2130969945, 2130970018
    };

    public static final int ItemLayout_leftImg = 0x00000000;

    public static final int ItemLayout_leftTxt = 0x00000001;

    public static final int ItemLayout_rightIcon = 0x00000002;

    public static final int ItemLayout_rightTxt = 0x00000003;

    public static final int ItemLayout_showRight = 0x00000004;

    public static final int[] UpdateAppNumberProgressBar = {
      2130969490, 2130969491, 2130969492, 2130969493, 2130969494,
      2130969495, 2130969496, 2130969497, 2130969498, 2130969499
    };

    public static final int UpdateAppNumberProgressBar_progress_current = 0x00000000;

    public static final int UpdateAppNumberProgressBar_progress_max = 0x00000001;

    public static final int UpdateAppNumberProgressBar_progress_reached_bar_height = 0x00000002;

    public static final int UpdateAppNumberProgressBar_progress_reached_color = 0x00000003;

    public static final int UpdateAppNumberProgressBar_progress_text_color = 0x00000004;

    public static final int UpdateAppNumberProgressBar_progress_text_offset = 0x00000005;

    public static final int UpdateAppNumberProgressBar_progress_text_size = 0x00000006;

    public static final int UpdateAppNumberProgressBar_progress_text_visibility = 0x00000007;

    public static final int UpdateAppNumberProgressBar_progress_unreached_bar_height = 0x00000008;

    public static final int UpdateAppNumberProgressBar_progress_unreached_color = 0x00000009;

    private styleable() {}
  }

  public static final class xml {
    public static final int bd_file_paths = 2132017152;

    public static final int download_install_provider_paths = 2132017153;

    public static final int gdt_file_path = 2132017155;

    public static final int network_security_config = 2132017156;

    public static final int pangle_file_paths = 2132017157;

    private xml() {}
  }
}

package us.cybevik.animalcalculator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    public static int aqua = 2131034141;
    public static int black = 2131034146;
    public static int black_shade_1 = 2131034147;
    public static int black_shade_2 = 2131034148;
    public static int black_shade_3 = 2131034149;
    public static int blue = 2131034150;
    public static int brown = 2131034157;
    public static int brown_dark = 2131034158;
    public static int brown_light = 2131034159;
    public static int dark_blue = 2131034179;
    public static int dark_pink = 2131034180;
    public static int gray = 2131034227;
    public static int green = 2131034228;
    public static int green_medium = 2131034229;
    public static int light_red = 2131034232;
    public static int orange = 2131034859;
    public static int orange_light = 2131034860;
    public static int pink = 2131034861;
    public static int purple = 2131034871;
    public static int purple_light = 2131034872;
    public static int red = 2131034873;
    public static int red_light = 2131034874;
    public static int teal_200 = 2131034887;
    public static int teal_700 = 2131034888;
    public static int tile_blue = 2131034889;
    public static int tile_green = 2131034890;
    public static int tile_orange = 2131034891;
    public static int tile_purple = 2131034892;
    public static int tile_red = 2131034893;
    public static int tile_teal = 2131034894;
    public static int transparent = 2131034897;
    public static int white = 2131034898;
    public static int yellow = 2131034899;
    public static int yellow_dull = 2131034900;
    public static int yellow_light = 2131034901;

    private color() {}
  }

  public static final class dimen {
    public static int fab_margin = 2131099793;
    public static int player_height = 2131100437;
    public static int toolbar_height = 2131100453;

    private dimen() {}
  }

  public static final class drawable {
    public static int brontosaurus2 = 2131165306;
    public static int cardinal59 = 2131165315;
    public static int crocodile48 = 2131165337;
    public static int custom_scrollbar_thumb = 2131165338;
    public static int eleph48 = 2131165344;
    public static int flamingo59 = 2131165345;
    public static int girafcalc = 2131165346;
    public static int giraffe = 2131165347;
    public static int giraffe50 = 2131165348;
    public static int hippo48 = 2131165351;
    public static int humming59 = 2131165352;
    public static int hyena48 = 2131165353;
    public static int ic_launcher_background = 2131165365;
    public static int ic_launcher_foreground = 2131165366;
    public static int ic_launcher_round = 2131165367;
    public static int image_error_placeholder = 2131165377;
    public static int leopard48 = 2131165378;
    public static int lion48 = 2131165379;
    public static int lion58 = 2131165380;
    public static int mandarin59 = 2131165393;
    public static int monkey48 = 2131165404;
    public static int owl59 = 2131165456;
    public static int palette = 2131165457;
    public static int parrot59 = 2131165458;
    public static int paste = 2131165459;
    public static int peacock59 = 2131165460;
    public static int pidgeon59 = 2131165461;
    public static int spinosaurus = 2131165463;
    public static int splash420 = 2131165464;
    public static int toucan59 = 2131165468;
    public static int triceratops = 2131165469;
    public static int zebra48 = 2131165470;

    private drawable() {}
  }

  public static final class id {
    public static int Answer = 2131230721;
    public static int Speak_Color = 2131230733;
    public static int action_brush = 2131230780;
    public static int activity_spinner = 2131230793;
    public static int animals = 2131230805;
    public static int answer_edit_text = 2131230808;
    public static int b0 = 2131230818;
    public static int b1 = 2131230819;
    public static int b2 = 2131230820;
    public static int b3 = 2131230821;
    public static int b4 = 2131230822;
    public static int b5 = 2131230823;
    public static int b6 = 2131230824;
    public static int b7 = 2131230825;
    public static int b8 = 2131230826;
    public static int b9 = 2131230827;
    public static int bac = 2131230828;
    public static int bback = 2131230831;
    public static int bc = 2131230832;
    public static int bck = 2131230833;
    public static int bck0 = 2131230834;
    public static int bck2 = 2131230835;
    public static int bck3 = 2131230836;
    public static int bck4 = 2131230837;
    public static int bck5 = 2131230838;
    public static int bck6 = 2131230839;
    public static int bclear = 2131230840;
    public static int bdiv = 2131230841;
    public static int bdot = 2131230842;
    public static int bequal = 2131230845;
    public static int birds = 2131230847;
    public static int blackbutton = 2131230848;
    public static int bluebutton = 2131230850;
    public static int bminus = 2131230851;
    public static int bmul = 2131230852;
    public static int bplus = 2131230858;
    public static int bquestion = 2131230859;
    public static int brownButton = 2131230860;
    public static int calculatorCardView = 2131230863;
    public static int cardinal = 2131230866;
    public static int cardinal_video = 2131230867;
    public static int colors = 2131230887;
    public static int counterview = 2131230899;
    public static int croc = 2131230901;
    public static int crocodile_video = 2131230902;
    public static int dinosaurs = 2131230922;
    public static int duck = 2131230938;
    public static int duck_video = 2131230939;
    public static int elephant = 2131230948;
    public static int elephant_video = 2131230949;
    public static int flamingo = 2131230969;
    public static int flamingo_video = 2131230970;
    public static int fullscreen_animal_imageview = 2131230976;
    public static int getBtn = 2131230978;
    public static int giraffe = 2131230981;
    public static int giraffe_video = 2131230982;
    public static int greenbutton = 2131230987;
    public static int guideline2 = 2131230991;
    public static int hippo = 2131230995;
    public static int hippo_video = 2131230996;
    public static int humming = 2131231002;
    public static int hummingbird_video = 2131231003;
    public static int hyena = 2131231004;
    public static int hyena_video = 2131231005;
    public static int idTVSecondary = 2131231010;
    public static int idTVprimary = 2131231011;
    public static int input_tracker_textview = 2131231020;
    public static int is_face_up_key = 2131231023;
    public static int jurassic_vids = 2131231028;
    public static int leopard = 2131231034;
    public static int leopard_video = 2131231035;
    public static int lion = 2131231040;
    public static int lion_video = 2131231041;
    public static int main = 2131231047;
    public static int math_problem_text_view = 2131231072;
    public static int memoryGameGrid = 2131231074;
    public static int memoryGameTitle = 2131231075;
    public static int monkey = 2131231079;
    public static int monkey_video = 2131231080;
    public static int orangebutton = 2131231149;
    public static int owl = 2131231153;
    public static int owl_video = 2131231154;
    public static int parrot = 2131231161;
    public static int parrot_video = 2131231162;
    public static int peacock = 2131231166;
    public static int peacock_video = 2131231167;
    public static int pidgeon = 2131231170;
    public static int pigeon_video = 2131231171;
    public static int purpleButton = 2131231181;
    public static int rdbAndroid = 2131231184;
    public static int rdbAngular = 2131231185;
    public static int rdbJava = 2131231186;
    public static int rdbPython = 2131231187;
    public static int redbutton = 2131231190;
    public static int relativeLayout = 2131231191;
    public static int result_cleared_checkbox = 2131231193;
    public static int rfrshmnu = 2131231195;
    public static int stop_player = 2131231266;
    public static int tag_hint_visible = 2131231277;
    public static int toolbar = 2131231308;
    public static int toolbar_title = 2131231309;
    public static int toucan = 2131231312;
    public static int toucan_video = 2131231313;
    public static int txtView = 2131231323;
    public static int videoView = 2131231331;
    public static int webtest = 2131231340;
    public static int webview = 2131231341;
    public static int whitebutton = 2131231343;
    public static int yelloowbutton = 2131231353;
    public static int zebra = 2131231354;
    public static int zebra_video = 2131231355;

    private id() {}
  }

  public static final class layout {
    public static int activity_birds = 2131427356;
    public static int activity_buy_now = 2131427357;
    public static int activity_colors = 2131427358;
    public static int activity_jurassic = 2131427359;
    public static int activity_main = 2131427360;
    public static int activity_memory_game = 2131427361;
    public static int activity_splash = 2131427362;
    public static int activity_buy = 2131427363;
    public static int layout = 2131427383;
    public static int math_problem_dialog = 2131427403;
    public static int memory_game = 2131427404;
    public static int settings_activity = 2131427462;
    public static int toolbar_with_spinner = 2131427465;

    private layout() {}
  }

  public static final class menu {
    public static int animal_collections = 2131558400;
    public static int birds_menu = 2131558401;
    public static int my = 2131558402;

    private menu() {}
  }

  public static final class mipmap {
    public static int girafcalc = 2131623936;
    public static int ic_launcher = 2131623937;
    public static int ic_launcher_foreground = 2131623938;
    public static int ic_launcher_icon = 2131623939;
    public static int ic_launcher_round = 2131623940;

    private mipmap() {}
  }

  public static final class raw {
    public static int intro = 2131755008;

    private raw() {}
  }

  public static final class string {
    public static int BLACK = 2131820544;
    public static int BLUE = 2131820545;
    public static int BROWN = 2131820546;
    public static int GRAY = 2131820547;
    public static int GREEN = 2131820548;
    public static int GREY = 2131820549;
    public static int ORANGE = 2131820550;
    public static int PURPLE = 2131820551;
    public static int RED = 2131820552;
    public static int Thats_right = 2131820553;
    public static int Try_again = 2131820554;
    public static int WHITE = 2131820555;
    public static int WildAnimals = 2131820556;
    public static int YELLOW = 2131820557;
    public static int ankylosaurus = 2131820586;
    public static int answer_it = 2131820587;
    public static int app_name = 2131820588;
    public static int arg_math_problem = 2131820590;
    public static int back = 2131820591;
    public static int birds = 2131820592;
    public static int black = 2131820593;
    public static int blue = 2131820594;
    public static int brontosaurus = 2131820601;
    public static int brown = 2131820602;
    public static int build_variant_name = 2131820603;
    public static int calculator = 2131820604;
    public static int cardinal = 2131820612;
    public static int cardinal_video = 2131820613;
    public static int clear = 2131820617;
    public static int colors = 2131820619;
    public static int crocodile = 2131820639;
    public static int crocodile_video = 2131820640;
    public static int dinosaurs = 2131820642;
    public static int divided_by = 2131820643;
    public static int duck = 2131820644;
    public static int duck_video = 2131820645;
    public static int elephant = 2131820646;
    public static int elephant_video = 2131820647;
    public static int enter_your_answer = 2131820648;
    public static int equals = 2131820649;
    public static int first_fragment_label = 2131820656;
    public static int flamingo = 2131820657;
    public static int flamingo_video = 2131820658;
    public static int giraffe = 2131820659;
    public static int giraffe_video = 2131820660;
    public static int gray = 2131820661;
    public static int green = 2131820662;
    public static int hippo = 2131820664;
    public static int hippo_video = 2131820665;
    public static int hummingbird = 2131820666;
    public static int hummingbird_video = 2131820667;
    public static int hyena = 2131820668;
    public static int hyena_video = 2131820669;
    public static int jurassic_videos = 2131820672;
    public static int leopard = 2131820673;
    public static int leopard_video = 2131820674;
    public static int lion = 2131820675;
    public static int lion_video = 2131820676;
    public static int memory_game = 2131820715;
    public static int minus = 2131820716;
    public static int monkey = 2131820717;
    public static int monkey_video = 2131820718;
    public static int multiplied_by = 2131820781;
    public static int no_input_variable_entered = 2131820784;
    public static int orange = 2131820786;
    public static int owl = 2131820787;
    public static int owl_video = 2131820788;
    public static int parasaurolophus = 2131820789;
    public static int parrot = 2131820790;
    public static int parrot_video = 2131820791;
    public static int peacock = 2131820797;
    public static int peacock_video = 2131820798;
    public static int pigeon = 2131820799;
    public static int pigeon_video = 2131820800;
    public static int pink = 2131820801;
    public static int plus = 2131820802;
    public static int pteranodon = 2131820804;
    public static int pterodactyl = 2131820805;
    public static int purple = 2131820806;
    public static int ready = 2131820807;
    public static int red = 2131820808;
    public static int refresh = 2131820809;
    public static int second_fragment_label = 2131820814;
    public static int speak_color = 2131820817;
    public static int spinosaurus = 2131820818;
    public static int stop_player = 2131820820;
    public static int suchomimus = 2131820821;
    public static int the_result_is_an_empty_value = 2131820823;
    public static int toucan = 2131820824;
    public static int toucan_video = 2131820825;
    public static int triceratops = 2131820826;
    public static int tyrannosaurus = 2131820827;
    public static int use_hints = 2131820828;
    public static int velociraptor = 2131820831;
    public static int white = 2131820832;
    public static int wild_animal_calculator = 2131820833;
    public static int yellow = 2131820834;
    public static int zebra = 2131820835;
    public static int zebra_video = 2131820836;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_AnimalCalculator = 2131886155;
    public static int Theme_AnimalCalculator = 2131886643;
    public static int Theme_App_Starting = 2131886644;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132017152;
    public static int data_extraction_rules = 2132017153;

    private xml() {}
  }
}

package com.garnovex.zhibo;

public final class R {
    private R()
    {
    }

    public static final class style {

        public static final int morepopu_anim_style;
        public static final int Widget_Support_CoordinatorLayout;
        public static final int AVLoadingIndicatorView;
        public static final int AVLoadingIndicatorView_Large;
        public static final int AVLoadingIndicatorView_Small;
        public static final int Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText;
        public static final int TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Line2;
        public static final int TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Title;

        static {
            morepopu_anim_style = 2131493231;
            Widget_Support_CoordinatorLayout = 2131493227;
            AVLoadingIndicatorView = 2131492864;
            AVLoadingIndicatorView_Large = 2131492865;
            AVLoadingIndicatorView_Small = 2131492866;
            Widget_Compat_NotificationActionContainer = 2131493225;
            Widget_Compat_NotificationActionText = 2131493226;
            TextAppearance_Compat_Notification = 2131493107;
            TextAppearance_Compat_Notification_Info = 2131493108;
            TextAppearance_Compat_Notification_Line2 = 2131493110;
            TextAppearance_Compat_Notification_Time = 2131493113;
            TextAppearance_Compat_Notification_Title = 2131493115;
        }

        private style()
        {
        }
    }


    public static final class layout {
        public static final int record_setting;
        public static final int more_popu;
        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group;
        public static final int notification_template_part_chronometer;
        public static final int notification_template_part_time;
        public static final int question_popu;
        public static final int qustion_item;
        public static final int authorization_popu;
        public static final int au_student_item;
        public static final int more_onetoone_popu;
        public static final int sign_item;
        public static final int singin_popu;
        public static final int student_video_item;
        public static final int class_over;
        public static final int au_item;
        public static final int zhiboonetoone_acticity;
        public static final int zhibomain_acticity;
        public static final int au_item1;
        public static final int message_item;
        public static final int answer_popu;
        public static final int answer_student_item;

        static {
            record_setting = 2131296334;
            more_popu = 2131296316;
            notification_action = 2131296317;
            notification_action_tombstone = 2131296318;
            notification_template_custom_big = 2131296325;
            notification_template_icon_group = 2131296326;
            notification_template_part_chronometer = 2131296330;
            notification_template_part_time = 2131296331;
            question_popu = 2131296332;
            qustion_item = 2131296333;
            authorization_popu = 2131296290;
            au_student_item = 2131296289;
            more_onetoone_popu = 2131296315;
            sign_item = 2131296339;
            singin_popu = 2131296340;
            student_video_item = 2131296341;
            class_over = 2131296291;
            au_item = 2131296287;
            zhiboonetoone_acticity = 2131296353;
            zhibomain_acticity = 2131296352;
            au_item1 = 2131296288;
            message_item = 2131296314;
            answer_popu = 2131296285;
            answer_student_item = 2131296286;
        }

        private layout()
        {
        }
    }

    public static final class integer
    {
        public static final int status_bar_notification_info_maxnum = 2131230724;

        private integer()
        {
        }
    }

    public static final class drawable {

        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg;
        public static final int notify_panel_notification_icon_bg;
        public static final int au_student_image;
        public static final int sigin;
        public static final int sigin_item_bg;
        public static final int sigin_top_bg;
        public static final int student_video_bg;
        public static final int student_video_top;
        public static final int notification_action_background;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal;
        public static final int notification_bg_low_pressed;
        public static final int notification_bg_normal;
        public static final int notification_bg_normal_pressed;
        public static final int radio_2;
        public static final int class_over_botom_bg;
        public static final int class_over_top_bg;
        public static final int authorization_top_bg;
        public static final int class_over_bg;
        public static final int more_popu_bg;
        public static final int time_bg;
        public static final int message_bg;

        static {
            au_student_image = 2131099734;
            notification_icon_background = 2131099805;
            notification_template_icon_bg = 2131099806;
            notification_template_icon_low_bg = 2131099807;
            notification_tile_bg = 2131099808;
            notify_panel_notification_icon_bg = 2131099809;
            sigin = 2131099829;
            sigin_item_bg = 2131099830;
            sigin_top_bg = 2131099831;
            student_video_bg = 2131099832;
            student_video_top = 2131099833;
            notification_action_background = 2131099798;
            notification_bg = 2131099799;
            notification_bg_low = 2131099800;
            notification_bg_low_normal = 2131099801;
            notification_bg_low_pressed = 2131099802;
            notification_bg_normal = 2131099803;
            notification_bg_normal_pressed = 2131099804;
            radio_2 = 2131099813;
            class_over_botom_bg = 2131099737;
            class_over_top_bg = 2131099738;
            authorization_top_bg = 2131099735;
            class_over_bg = 2131099736;
            more_popu_bg = 2131099797;
            time_bg = 2131099834;
            message_bg = 2131099796;
        }

        private drawable()
        {
        }
    }

    public static final class color {


        public static final int notification_icon_bg_color;
        public static final int ripple_material_light;
        public static final int secondary_text_default_material_light;
        public static final int l333333;
        public static final int l7f7f7f;
        public static final int l9f9f9f;
        public static final int l80000000;
        public static final int lc4c4c4;
        public static final int lcccccc;
        public static final int lebebeb;
        public static final int lf5f5f5;
        public static final int lf8f8f8;
        public static final int lfdd100;
        public static final int yellow;
        public static final int lvffffff;
        public static final int l59f2b4;
        public static final int lff4f4f;
        public static final int l5c72fb;
        public static final int lff5656;
        public static final int lfd5b5b;
        public static final int l000000;
        public static final int notification_action_color_filter;

        static {
            notification_icon_bg_color = 2130968660;
            ripple_material_light = 2130968671;
            secondary_text_default_material_light = 2130968673;
            l333333 = 2130968631;
            l7f7f7f = 2130968634;
            l9f9f9f = 2130968636;
            l80000000 = 2130968635;
            lc4c4c4 = 2130968637;
            lcccccc = 2130968638;
            lebebeb = 2130968639;
            lf5f5f5 = 2130968640;
            lf8f8f8 = 2130968641;
            lfdd100 = 2130968643;
            yellow = 2130968694;
            lvffffff = 2130968646;
            l59f2b4 = 2130968632;
            lff4f4f = 2130968644;
            l5c72fb = 2130968633;
            lff5656 = 2130968645;
            lfd5b5b = 2130968642;
            l000000 = 2130968630;
            notification_action_color_filter = 2130968659;
        }

        private color()
        {
        }
    }
    public static final class anim
    {
        public static final int pophidden_anim = 2130771991;
        public static final int popshow_anim = 2130771992;

        private anim()
        {
        }
    }
    public static final class bool
    {

        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool()
        {
        }
    }
    public static final class dimen {


        public static final int notification_large_icon_width;
        public static final int notification_large_icon_height;
        public static final int notification_big_circle_margin;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_small_icon_background_padding;
        public static final int notification_right_icon_size;
        public static final int notification_media_narrow_margin;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;
        public static final int compat_control_corner_material;
        public static final int compat_button_padding_vertical_material;
        public static final int compat_button_padding_horizontal_material;
        public static final int notification_action_icon_size;
        public static final int notification_action_text_size;
        public static final int notification_content_margin_start;
        public static final int compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material;
        public static final int notification_right_side_padding_top;
        public static final int notification_main_column_padding_top;

        static {
            notification_large_icon_width = 2131034215;
            notification_large_icon_height = 2131034214;
            notification_big_circle_margin = 2131034212;
            notification_small_icon_size_as_large = 2131034221;
            notification_small_icon_background_padding = 2131034220;
            notification_right_icon_size = 2131034218;
            notification_media_narrow_margin = 2131034217;
            notification_subtext_size = 2131034222;
            notification_top_pad = 2131034223;
            notification_top_pad_large_text = 2131034224;
            compat_control_corner_material = 2131034191;
            compat_button_padding_vertical_material = 2131034190;
            compat_button_padding_horizontal_material = 2131034189;
            notification_action_icon_size = 2131034210;
            notification_action_text_size = 2131034211;
            notification_content_margin_start = 2131034213;
            compat_button_inset_horizontal_material = 2131034187;
            compat_button_inset_vertical_material = 2131034188;
            notification_right_side_padding_top = 2131034219;
            notification_main_column_padding_top = 2131034216;
        }

        private dimen()
        {
        }
    }

    public static final class attr {

        public static final int statusBarBackground;
        public static final int keylines;
        public static final int font;
        public static final int fontWeight;
        public static final int coordinatorLayoutStyle;
        public static final int fontStyle;
        public static final int layout_anchor;
        public static final int layout_anchorGravity;
        public static final int layout_behavior;
        public static final int layout_dodgeInsetEdges;
        public static final int layout_insetEdge;
        public static final int layout_keyline;
        public static final int indicatorColor;
        public static final int minHeight;
        public static final int maxHeight;
        public static final int minWidth;
        public static final int maxWidth;
        public static final int indicatorName;
        public static final int outCircleColor;
        public static final int outCircleWidth;
        public static final int fontProviderAuthority;
        public static final int fontProviderCerts;
        public static final int fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout;
        public static final int fontProviderPackage;
        public static final int fontProviderQuery;

        static {
            statusBarBackground = 2130837794;
            keylines = 2130837669;
            font = 2130837638;
            fontWeight = 2130837647;
            coordinatorLayoutStyle = 2130837610;
            fontStyle = 2130837646;
            layout_anchor = 2130837672;
            layout_anchorGravity = 2130837673;
            layout_behavior = 2130837674;
            layout_dodgeInsetEdges = 2130837675;
            layout_insetEdge = 2130837676;
            layout_keyline = 2130837677;
            minWidth = 2130837697;
            maxWidth = 2130837694;
            minHeight = 2130837696;
            maxHeight = 2130837693;
            indicatorColor = 2130837663;
            indicatorName = 2130837664;
            outCircleColor = 2130837710;
            outCircleWidth = 2130837711;
            fontProviderAuthority = 2130837640;
            fontProviderCerts = 2130837641;
            fontProviderFetchStrategy = 2130837642;
            fontProviderFetchTimeout = 2130837643;
            fontProviderPackage = 2130837644;
            fontProviderQuery = 2130837645;
        }

        private attr()
        {
        }

    }
    public static final class styleable {

        public static final int[] CoordinatorLayout;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int[] AVLoadingIndicatorView;
        public static final int AVLoadingIndicatorView_minWidth = 5;
        public static final int AVLoadingIndicatorView_maxWidth = 3;
        public static final int AVLoadingIndicatorView_minHeight = 4;
        public static final int AVLoadingIndicatorView_indicatorColor = 0;
        public static final int AVLoadingIndicatorView_maxHeight = 2;
        public static final int AVLoadingIndicatorView_indicatorName = 1;
        public static final int[] FontFamily;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int[] CircleImageView;
        public static final int CircleImageView_outCircleColor = 0;
        public static final int CircleImageView_outCircleWidth = 1;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_font = 0;

        static {
            CoordinatorLayout = new int[] {
                    2130837669, 2130837794
            };
            CoordinatorLayout_Layout = new int[] {
                    16842931, 2130837672, 2130837673, 2130837674, 2130837675, 2130837676, 2130837677
            };
            AVLoadingIndicatorView = new int[] {
                    2130837663, 2130837664, 2130837693, 2130837694, 2130837696, 2130837697
            };
            FontFamily = new int[] {
                    2130837640, 2130837641, 2130837642, 2130837643, 2130837644, 2130837645
            };
            CircleImageView = new int[] {
                    2130837710, 2130837711
            };
            FontFamilyFont = new int[] {
                    0x1010532, 0x1010533, 0x101053f, 2130837638, 2130837646, 2130837647
            };
        }

        private styleable()
        {
        }
    }
    public static final class mipmap {


        private mipmap()
        {
        }

        public static final int au;
        public static final int au_message;
        public static final int au_camera;
        public static final int enlarge;
        public static final int mic;
        public static final int cur_au;
        public static final int classover_icon;
        public static final int cur_au_camera;
        public static final int right;
        public static final int camera;
        public static final int no_painting;
        public static final int power;
        public static final int currency;
        public static final int on_stage;
        public static final int hand;
        public static final int no_complete;
        public static final int student_header;
        public static final int complete;
        public static final int cur_currency;
        public static final int cur_mic;
        public static final int narrow;
        public static final int demo;
        public static final int cur_au_message;
        public static final int message;
        public static final int rubber;
        public static final int painting;
        public static final int sign_in;
        public static final int curon_stage;
        public static final int forbiddenwords;
        public static final int close_video;
        public static final int sign;
        public static final int more;
        public static final int setting;
        public static final int answer;
        public static final int teacher_header;
        public static final int left;
        public static final int audio;
        public static final int upload;
        public static final int forbidden_audio;
        public static final int book;

        static {
            au = 2131361793;
            au_message = 2131361795;
            au_camera = 2131361794;
            enlarge = 2131361810;
            mic = 2131361816;
            cur_au = 2131361802;
            classover_icon = 2131361799;
            cur_au_camera = 2131361803;
            right = 2131361824;
            camera = 2131361798;
            no_painting = 2131361820;
            power = 2131361823;
            currency = 2131361808;
            on_stage = 2131361821;
            hand = 2131361813;
            no_complete = 2131361819;
            student_header = 2131361829;
            complete = 2131361801;
            cur_currency = 2131361805;
            cur_mic = 2131361806;
            narrow = 2131361818;
            demo = 2131361809;
            cur_au_message = 2131361804;
            message = 2131361815;
            rubber = 2131361825;
            painting = 2131361822;
            sign_in = 2131361828;
            curon_stage = 2131361807;
            forbiddenwords = 2131361812;
            close_video = 2131361800;
            sign = 2131361827;
            more = 2131361817;
            setting = 2131361826;
            answer = 2131361792;
            teacher_header = 2131361830;
            left = 2131361814;
            audio = 2131361796;
            upload = 2131361831;
            forbidden_audio = 2131361811;
            book = 2131361797;
        }
    }
    public static final class string {

        private string() {
        }

        public static final int answer;
        public static final int class_student;
        public static final int camera;
        public static final int recordsetting;
        public static final int forbiddenwords;
        public static final int class_begins;
        public static final int app_name;
        public static final int clear;
        public static final int oversigin;
        public static final int sign_state;
        public static final int singin;
        public static final int on_stage;
        public static final int setting;
        public static final int status_bar_notification_info_overflow;
        public static final int sign_student;
        public static final int upload;
        public static final int sign_time;
        public static final int no_sign;
        public static final int answer_student;
        public static final int start_record;
        public static final int student_allcount;
        public static final int send;
        public static final int forbiddenwords1;
        public static final int microphone;
        public static final int end_record;
        public static final int already_sign;
        public static final int class_is_over;
        public static final int online_student;
        public static final int au;
        public static final int more;
        public static final int close_video;
        public static final int on_stage1;
        public static final int forbidden_audio;

        static {
            answer = 2131427358;
            class_student = 2131427365;
            camera = 2131427362;
            recordsetting = 2131427395;
            forbiddenwords = 2131427385;
            class_begins = 2131427363;
            app_name = 2131427360;
            clear = 2131427366;
            oversigin = 2131427394;
            sign_state = 2131427399;
            singin = 2131427402;
            on_stage = 2131427391;
            setting = 2131427398;
            status_bar_notification_info_overflow = 2131427404;
            sign_student = 2131427400;
            upload = 2131427407;
            sign_time = 2131427401;
            no_sign = 2131427390;
            answer_student = 2131427359;
            start_record = 2131427403;
            student_allcount = 2131427406;
            send = 2131427397;
            forbiddenwords1 = 2131427386;
            microphone = 2131427388;
            end_record = 2131427383;
            already_sign = 2131427357;
            class_is_over = 2131427364;
            online_student = 2131427393;
            au = 2131427361;
            more = 2131427389;
            close_video = 2131427367;
            on_stage1 = 2131427392;
            forbidden_audio = 2131427384;
        }
    }

    public static final class id {

        public static final int info;
        public static final int forever;
        public static final int chronometer;
        public static final int time;
        public static final int action_divider;
        public static final int notification_main_column;
        public static final int normal;
        public static final int title;
        public static final int action_text;
        public static final int left;
        public static final int start;
        public static final int right;
        public static final int top;
        public static final int tx_alltime;
        public static final int tx_student_allcount;
        public static final int async;
        public static final int action_container;
        public static final int tx_boradcount;
        public static final int ll_sendmessage;
        public static final int notification_main_column_container;
        public static final int qustion_recy;
        public static final int notification_background;
        public static final int rl_item;
        public static final int tx_state;
        public static final int tx_sigin;
        public static final int et_sendmessage;
        public static final int sign_name;
        public static final int iv_state;
        public static final int rl_botom;
        public static final int name;
        public static final int iv_message;
        public static final int student_recyvler;
        public static final int tx_over;
        public static final int ll_more;
        public static final int iv_right;
        public static final int tx_myvideo;
        public static final int right_icon;
        public static final int rr;
        public static final int sign_header;
        public static final int iv_defalut;
        public static final int recy_view;
        public static final int iv_rubber;
        public static final int icon;
        public static final int icon_group;
        public static final int student_vedio;
        public static final int tx_answer;
        public static final int line3;
        public static final int teacher_vedio;
        public static final int btn_send;
        public static final int content;
        public static final int tx_banmessage;
        public static final int fl;
        public static final int au_name;
        public static final int ll_closemessage;
        public static final int iv_enlarge;
        public static final int clikrecy;
        public static final int qustion_name;
        public static final int ll_root;
        public static final int iv_hand;
        public static final int iv_header;
        public static final int iv_mage;
        public static final int tx_banaudio;
        public static final int end;
        public static final int recy_message;
        public static final int glide_custom_view_target_tag;
        public static final int action_image;
        public static final int ll_closeaudio;
        public static final int pro;
        public static final int tx_no_sigin;
        public static final int sumbit;
        public static final int ll_singin;
        public static final int none;
        public static final int iv_sign;
        public static final int iv_student_au;
        public static final int tx_time;
        public static final int tx_times;
        public static final int actions;
        public static final int tag_transition_group;
        public static final int ll_upload;
        public static final int iv_more;
        public static final int ll_setting;
        public static final int board_view_container;
        public static final int iv_cur;
        public static final int btn;
        public static final int iv_painting;
        public static final int tx_classbegin;
        public static final int line1;
        public static final int iv_classover;
        public static final int iv_left;
        public static final int text2;
        public static final int text;
        public static final int ll_item;
        public static final int ll_answer;
        public static final int student_recy;
        public static final int ll_hide_myvideo;
        public static final int iv_audio;
        public static final int tx_already_sign;
        public static final int iv_narrow;
        public static final int ll_clear;
        public static final int ll_banvideo;
        public static final int blocking;
        public static final int ll_class;
        public static final int btn_endrecord;
        public static final int bottom;
        public static final int right_side;
        public static final int italic;
        public static final int btn_startrecord;

        static {
            info = 2131165325;
            forever = 2131165311;
            chronometer = 2131165245;
            time = 2131165478;
            action_divider = 2131165200;
            notification_main_column = 2131165390;
            normal = 2131165388;
            title = 2131165479;
            action_text = 2131165207;
            left = 2131165356;
            start = 2131165452;
            right = 2131165407;
            top = 2131165483;
            tx_alltime = 2131165495;
            tx_student_allcount = 2131165507;
            async = 2131165223;
            action_container = 2131165198;
            tx_boradcount = 2131165500;
            ll_sendmessage = 2131165373;
            notification_main_column_container = 2131165391;
            qustion_recy = 2131165402;
            notification_background = 2131165389;
            rl_item = 2131165412;
            tx_state = 2131165506;
            tx_sigin = 2131165505;
            et_sendmessage = 2131165294;
            sign_name = 2131165446;
            iv_state = 2131165353;
            rl_botom = 2131165411;
            name = 2131165385;
            iv_message = 2131165342;
            student_recyvler = 2131165457;
            tx_over = 2131165504;
            ll_more = 2131165371;
            iv_right = 2131165350;
            tx_myvideo = 2131165502;
            right_icon = 2131165409;
            rr = 2131165415;
            sign_header = 2131165445;
            iv_defalut = 2131165335;
            recy_view = 2131165405;
            iv_rubber = 2131165351;
            icon = 2131165318;
            icon_group = 2131165319;
            student_vedio = 2131165458;
            tx_answer = 2131165497;
            line3 = 2131165359;
            teacher_vedio = 2131165472;
            btn_send = 2131165234;
            content = 2131165251;
            tx_banmessage = 2131165499;
            fl = 2131165306;
            au_name = 2131165224;
            ll_closemessage = 2131165368;
            iv_enlarge = 2131165336;
            clikrecy = 2131165246;
            qustion_name = 2131165401;
            ll_root = 2131165372;
            iv_hand = 2131165338;
            iv_header = 2131165339;
            iv_mage = 2131165341;
            tx_banaudio = 2131165498;
            end = 2131165292;
            recy_message = 2131165404;
            glide_custom_view_target_tag = 2131165313;
            action_image = 2131165201;
            ll_closeaudio = 2131165367;
            pro = 2131165396;
            tx_no_sigin = 2131165503;
            sumbit = 2131165461;
            ll_singin = 2131165375;
            none = 2131165387;
            iv_sign = 2131165352;
            iv_student_au = 2131165354;
            tx_time = 2131165508;
            tx_times = 2131165509;
            actions = 2131165208;
            tag_transition_group = 2131165471;
            ll_upload = 2131165377;
            iv_more = 2131165343;
            ll_setting = 2131165374;
            board_view_container = 2131165229;
            iv_cur = 2131165333;
            btn = 2131165232;
            iv_painting = 2131165346;
            tx_classbegin = 2131165501;
            line1 = 2131165358;
            iv_classover = 2131165332;
            iv_left = 2131165340;
            text2 = 2131165474;
            text = 2131165473;
            ll_item = 2131165370;
            ll_answer = 2131165362;
            student_recy = 2131165456;
            ll_hide_myvideo = 2131165369;
            iv_audio = 2131165330;
            tx_already_sign = 2131165496;
            iv_narrow = 2131165345;
            ll_clear = 2131165366;
            ll_banvideo = 2131165363;
            blocking = 2131165228;
            ll_class = 2131165365;
            btn_endrecord = 2131165233;
            bottom = 2131165230;
            right_side = 2131165410;
            italic = 2131165326;
            btn_startrecord = 2131165235;
        }

        private id()
        {
        }
    }
}

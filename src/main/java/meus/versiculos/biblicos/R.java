package meus.versiculos.biblicos;

public final class R {
    private R() {}
    public static final class color {
        public static int colorAccent = 2131034163;
        public static int colorPrimary = 2131034164;
        public static int colorPrimaryDark = 2131034165;
        public static int colorPrimaryLight = 2131034166;
        public static int colorText = 2131034167;
        private color() {}
    }
    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int fab_margin = 2131099796;
        private dimen() {}
    }
    public static final class drawable {
        public static int bkg = 2131165308;
        public static int bkg_repeat = 2131165309;
        public static int bkg_transparent_dark_ib = 2131165310;
        public static int bkg_transparent_light_ib = 2131165311;
        public static int ic_favorito = 2131165356;
        public static int ic_favorito_check = 2131165357;
        public static int ic_favorito_check_amarelo = 2131165358;
        public static int ic_favorito_preto = 2131165359;
        public static int ic_logo_notificacao = 2131165361;
        public static int ic_reload = 2131165369;
        public static int ic_save = 2131165370;
        public static int ic_save_preto = 2131165371;
        public static int ic_share = 2131165373;
        public static int ic_share_facebook_square = 2131165374;
        public static int ic_share_geral = 2131165375;
        public static int ic_share_instagram_square = 2131165376;
        public static int ic_share_whatsapp_square = 2131165377;
        public static int img1 = 2131165378;
        public static int img10 = 2131165379;
        public static int img11 = 2131165380;
        public static int img13 = 2131165381;
        public static int img14 = 2131165382;
        public static int img16 = 2131165383;
        public static int img17 = 2131165384;
        public static int img18 = 2131165385;
        public static int img19 = 2131165386;
        public static int img20 = 2131165387;
        public static int img21 = 2131165388;
        public static int img23 = 2131165389;
        public static int img24 = 2131165390;
        public static int img25 = 2131165391;
        public static int img26 = 2131165392;
        public static int img27 = 2131165393;
        public static int img28 = 2131165394;
        public static int img29 = 2131165395;
        public static int img3 = 2131165396;
        public static int img30 = 2131165397;
        public static int img31 = 2131165398;
        public static int img32 = 2131165399;
        public static int img33 = 2131165400;
        public static int img34 = 2131165401;
        public static int img35 = 2131165402;
        public static int img36 = 2131165403;
        public static int img37 = 2131165404;
        public static int img5 = 2131165405;
        public static int img6 = 2131165406;
        public static int img7 = 2131165407;
        public static int img8 = 2131165408;
        public static int splash_screen = 2131165485;
        private drawable() {}
    }
    public static final class id {
        public static int action_avaliar = 2131230768;
        public static int action_compartilhar_app = 2131230776;
        public static int action_configuracoes = 2131230777;
        public static int action_favoritos = 2131230781;
        public static int action_mais_apps = 2131230783;
        public static int action_politica = 2131230789;
        public static int action_sobre = 2131230790;
        public static int ad_advertiser = 2131230794;
        public static int ad_app_icon = 2131230795;
        public static int ad_body = 2131230796;
        public static int ad_call_to_action = 2131230797;
        public static int ad_headline = 2131230798;
        public static int ad_media = 2131230799;
        public static int ad_price = 2131230800;
        public static int ad_stars = 2131230801;
        public static int ad_store = 2131230802;
        public static int buttonFavorito = 2131230832;
        public static int buttonLicencas = 2131230833;
        public static int buttonMudarFundo = 2131230834;
        public static int buttonReload = 2131230836;
        public static int buttonSave = 2131230837;
        public static int buttonShare = 2131230838;
        public static int buttonShareFacebook = 2131230839;
        public static int buttonShareGeral = 2131230840;
        public static int buttonShareInstagram = 2131230841;
        public static int buttonShareWhatsapp = 2131230842;
        public static int card_view = 2131230844;
        public static int contAdView = 2131230863;
        public static int coordinatorLayoutPrincipal = 2131230869;
        public static int frameLayoutConfiguracao = 2131230933;
        public static int ibFavoritoFav = 2131230948;
        public static int ibSalvarFav = 2131230949;
        public static int ibShareFacebookFav = 2131230950;
        public static int ibShareGeralFav = 2131230951;
        public static int ibShareInstagramFav = 2131230952;
        public static int ibShareWhatsappFav = 2131230953;
        public static int imageView = 2131230962;
        public static int ivImg = 2131230970;
        public static int ivsImageFavorito = 2131230971;
        public static int progressBarPolicy = 2131231100;
        public static int recycler_view = 2131231106;
        public static int rlContAcoes = 2131231113;
        public static int rlContButtonsMudarBackground = 2131231114;
        public static int rlContImg = 2131231115;
        public static int rlPrincipal = 2131231116;
        public static int textVersao = 2131231200;
        public static int toolbar = 2131231215;
        public static int webViewPolicy = 2131231242;
        private id() {}
    }
    public static final class layout {
        public static int activity_alterar_fundo = 2131427356;
        public static int activity_configuracao_tool_bar = 2131427357;
        public static int activity_licencas = 2131427358;
        public static int activity_listar_favoritos = 2131427359;
        public static int activity_principal = 2131427360;
        public static int activity_sobre = 2131427361;
        public static int alerta_compartilhar = 2131427363;
        public static int content_activity_principal = 2131427366;
        public static int content_licencas = 2131427367;
        public static int content_listar_favoritos = 2131427368;
        public static int content_sobre = 2131427369;
        public static int layout_politica_privacidade = 2131427390;
        public static int layout_unified_nativead = 2131427391;
        public static int list_item_favorito = 2131427392;
        private layout() {}
    }
    public static final class menu {
        public static int menu_activity_principal = 2131558400;
        private menu() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        private mipmap() {}
    }
    public static final class string {
        public static int action_Avaliar = 2131820571;
        public static int action_compartilhar_app = 2131820572;
        public static int action_configuracoes = 2131820573;
        public static int action_favoritos = 2131820574;
        public static int action_mais_apps = 2131820575;
        public static int action_politica = 2131820576;
        public static int action_sobre = 2131820577;
        public static int app_name = 2131820579;
        public static int avaliar_agora = 2131820581;
        public static int avaliar_depois = 2131820582;
        public static int avaliar_msg = 2131820583;
        public static int avaliar_nunca = 2131820584;
        public static int banner_lista = 2131820585;
        public static int banner_native_lista = 2131820586;
        public static int banner_tela_alterar_fundo = 2131820587;
        public static int banner_tela_favoritos = 2131820588;
        public static int banner_tela_principal = 2131820589;
        public static int clique_novamente_permissao_arquivo = 2131820607;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820608;
        public static int default_web_client_id = 2131820629;
        public static int descricao_configuracoes_exibir_notificacao = 2131820630;
        public static int descricao_configuracoes_hora_notificacao = 2131820631;
        public static int erro_permissao_arquivo = 2131820632;
        public static int firebase_database_url = 2131820642;
        public static int gcm_defaultSenderId = 2131820643;
        public static int google_api_key = 2131820644;
        public static int google_app_id = 2131820645;
        public static int google_crash_reporting_api_key = 2131820646;
        public static int google_storage_bucket = 2131820647;
        public static int imagem_salva_galeria = 2131820650;
        public static int intersticial_geral = 2131820651;
        public static int intersticial_splash = 2131820652;
        public static int licencas_fontes = 2131820654;
        public static int project_id = 2131820776;
        public static int sem_facebook = 2131820793;
        public static int sem_instagram = 2131820794;
        public static int sem_whatsapp = 2131820795;
        public static int sobre_descricao = 2131820798;
        public static int sobre_versao_app = 2131820799;
        public static int sobre_versao_biblia = 2131820800;
        public static int str_restart = 2131820802;
        public static int str_update_downloaded = 2131820803;
        public static int string_fechar = 2131820804;
        public static int string_politica_privacidade = 2131820805;
        public static int title_activity_alterar_fundo = 2131820807;
        public static int title_activity_configuracao_tool_bar = 2131820808;
        public static int title_activity_licencas = 2131820809;
        public static int title_activity_listar_favoritos = 2131820810;
        public static int title_activity_sobre = 2131820811;
        public static int title_configuracoes_exibir_notificacao = 2131820812;
        public static int title_configuracoes_hora_notificacao = 2131820813;
        private string() {}
    }
    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AdAttribution = 2131886092;
        public static int AppTheme_AppBarOverlay = 2131886093;
        public static int AppTheme_NoActionBar = 2131886094;
        public static int AppTheme_PopupOverlay = 2131886095;
        public static int MyButton = 2131886399;
        public static int SplashTheme = 2131886524;
        private style() {}
    }
    public static final class xml {
        public static int configuracoes = 2132017152;
        public static int defaults_remote_config = 2132017153;
        public static int file_paths = 2132017154;
        private xml() {}
    }
}

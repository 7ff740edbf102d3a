/*
 * Holds int constants grouped into nested classes, one class per kind of resource, for other code
 * to use wherever a resource identifier is expected. Every field is a public static final int set
 * from a literal, so each is a compile-time constant. The compiler copies its value into every
 * class that reads it, and a change here reaches those classes only when they are recompiled. Each
 * field name ends with the hexadecimal form of its own value. All values share the top byte 0x7f,
 * and within one nested class they also share the second byte. There are no methods and no mutable
 * state; the fields are only read.
 */
package app.resource;

/**
 * Generated resource identifiers, grouped by resource type.
 */
public final class ResourceIds {

    /**
     * Group with second byte 0x08 and base 0x7f080000, which is 2131230720. Its two entries use
     * low parts 0 and 1.
     */
    public final static class Id {
        /**
         * Worked check of the naming rule: 0x7f000000 (2130706432) plus 0x080000 (524288) plus 1
         * gives 2131230721, the literal here. A new entry keeps the rule only if its suffix and
         * its literal agree in this way.
         */
        public final static int id_7f080001 = 2131230721;
        /**
         * This entry is declared after its neighbour although its value is lower. Declaration
         * order in these classes follows neither name nor value, so find an entry by its name or
         * suffix, not by its place in the list.
         */
        public final static int id_7f080000 = 2131230720;
    }

    /**
     * Every one of the 102 fields here uses a low part from 0x00 to 0x65, and each low part is
     * used exactly once. The group therefore spans 2131165184 to 2131165285 with no gaps and no
     * duplicates. The next free value that keeps this would be suffix 0x66, which is 2131165286.
     */
    public final static class Dimen {
        /**
         * Value derivation for this group: the base 0x7f070000 is 2131165184, and suffix 0x08 adds
         * 8, giving 2131165192.
         */
        public final static int dimen_7f070008 = 2131165192;
        public final static int dimen_7f070007 = 2131165191;
        public final static int dimen_7f07000e = 2131165198;
        public final static int dimen_7f07000f = 2131165199;
        public final static int dimen_7f070044 = 2131165252;
        public final static int dimen_7f070011 = 2131165201;
        public final static int dimen_7f07003e = 2131165246;
        public final static int dimen_7f070005 = 2131165189;
        public final static int dimen_7f07000b = 2131165195;
        public final static int dimen_7f070036 = 2131165238;
        public final static int dimen_7f07003b = 2131165243;
        public final static int dimen_7f070035 = 2131165237;
        public final static int dimen_7f070033 = 2131165235;
        public final static int dimen_7f07002e = 2131165230;
        public final static int dimen_7f070048 = 2131165256;
        public final static int dimen_7f070020 = 2131165216;
        public final static int dimen_7f070024 = 2131165220;
        public final static int dimen_7f070021 = 2131165217;
        public final static int dimen_7f070023 = 2131165219;
        public final static int dimen_7f070022 = 2131165218;
        public final static int dimen_7f070028 = 2131165224;
        public final static int dimen_7f070027 = 2131165223;
        public final static int dimen_7f070026 = 2131165222;
        public final static int dimen_7f070025 = 2131165221;
        public final static int dimen_7f070029 = 2131165225;
        public final static int dimen_7f070041 = 2131165249;
        public final static int dimen_7f070012 = 2131165202;
        public final static int dimen_7f07004b = 2131165259;
        public final static int dimen_7f07004c = 2131165260;
        /**
         * Each value here is a constant expression, so these fields can serve as case labels in a
         * switch over an int, which a non-constant field could not.
         */
        public final static int dimen_7f070004 = 2131165188;
        public final static int dimen_7f07005d = 2131165277;
        public final static int dimen_7f07002b = 2131165227;
        public final static int dimen_7f07004a = 2131165258;
        public final static int dimen_7f07002d = 2131165229;
        public final static int dimen_7f07000a = 2131165194;
        public final static int dimen_7f07005b = 2131165275;
        public final static int dimen_7f070055 = 2131165269;
        public final static int dimen_7f07000c = 2131165196;
        public final static int dimen_7f070009 = 2131165193;
        public final static int dimen_7f070054 = 2131165268;
        public final static int dimen_7f070052 = 2131165266;
        public final static int dimen_7f07000d = 2131165197;
        /**
         * Highest entry of the group, at offset 0x65, which is 101 above the base: 2131165184 +
         * 101 = 2131165285.
         */
        public final static int dimen_7f070065 = 2131165285;
        public final static int dimen_7f070064 = 2131165284;
        public final static int dimen_7f070017 = 2131165207;
        public final static int dimen_7f070016 = 2131165206;
        public final static int dimen_7f07002a = 2131165226;
        public final static int dimen_7f070019 = 2131165209;
        public final static int dimen_7f070014 = 2131165204;
        public final static int dimen_7f070015 = 2131165205;
        public final static int dimen_7f070018 = 2131165208;
        public final static int dimen_7f070001 = 2131165185;
        public final static int dimen_7f070045 = 2131165253;
        public final static int dimen_7f070032 = 2131165234;
        public final static int dimen_7f070059 = 2131165273;
        public final static int dimen_7f070031 = 2131165233;
        public final static int dimen_7f07002f = 2131165231;
        public final static int dimen_7f070030 = 2131165232;
        public final static int dimen_7f070034 = 2131165236;
        public final static int dimen_7f07005c = 2131165276;
        public final static int dimen_7f07003f = 2131165247;
        public final static int dimen_7f070038 = 2131165240;
        public final static int dimen_7f07002c = 2131165228;
        public final static int dimen_7f070046 = 2131165254;
        public final static int dimen_7f070040 = 2131165248;
        public final static int dimen_7f070042 = 2131165250;
        public final static int dimen_7f070043 = 2131165251;
        public final static int dimen_7f070013 = 2131165203;
        public final static int dimen_7f070010 = 2131165200;
        public final static int dimen_7f070062 = 2131165282;
        public final static int dimen_7f070063 = 2131165283;
        public final static int dimen_7f07005f = 2131165279;
        public final static int dimen_7f07005e = 2131165278;
        public final static int dimen_7f070061 = 2131165281;
        public final static int dimen_7f070060 = 2131165280;
        public final static int dimen_7f070050 = 2131165264;
        public final static int dimen_7f07004e = 2131165262;
        public final static int dimen_7f070057 = 2131165271;
        public final static int dimen_7f070003 = 2131165187;
        public final static int dimen_7f070049 = 2131165257;
        public final static int dimen_7f070002 = 2131165186;
        /**
         * Lowest entry of the group: its value equals the group base because its low part is zero,
         * which is why its suffix ends in 0000.
         */
        public final static int dimen_7f070000 = 2131165184;
        public final static int dimen_7f070056 = 2131165270;
        public final static int dimen_7f07003d = 2131165245;
        public final static int dimen_7f07003a = 2131165242;
        public final static int dimen_7f070058 = 2131165272;
        public final static int dimen_7f07003c = 2131165244;
        public final static int dimen_7f070037 = 2131165239;
        public final static int dimen_7f070039 = 2131165241;
        public final static int dimen_7f07004f = 2131165263;
        public final static int dimen_7f07004d = 2131165261;
        public final static int dimen_7f07005a = 2131165274;
        public final static int dimen_7f070053 = 2131165267;
        public final static int dimen_7f070051 = 2131165265;
        public final static int dimen_7f07001b = 2131165211;
        public final static int dimen_7f07001c = 2131165212;
        public final static int dimen_7f07001d = 2131165213;
        public final static int dimen_7f07001a = 2131165210;
        public final static int dimen_7f07001e = 2131165214;
        public final static int dimen_7f07001f = 2131165215;
        public final static int dimen_7f070047 = 2131165255;
        public final static int dimen_7f070006 = 2131165190;
    }

    /**
     * One-entry group with second byte 0x09.
     */
    public final static class Tag {
        /**
         * Value is 0x7f090000 with a zero low part, which is 2131296256. Because the top byte 0x7f
         * is below 0x80, this value and every other value in the file is a positive int below
         * Integer.MAX_VALUE (2147483647).
         */
        public final static int tag_7f090000 = 2131296256;
    }

    /**
     * Four entries over base 0x7f030000, which is 2130903040, with low parts 0 through 3. Unlike
     * most groups here, they are listed in ascending order.
     */
    public final static class Array {
        public final static int array_7f030000 = 2130903040;
        public final static int array_7f030001 = 2130903041;
        public final static int array_7f030002 = 2130903042;
        public final static int array_7f030003 = 2130903043;
    }

    /**
     * Inside ResourceIds, the simple name Integer now refers to this nested class rather than
     * java.lang.Integer. This also holds inside the other nested classes. Code placed in this file
     * that needs the wrapper type, or helpers such as parseInt, must write java.lang.Integer in
     * full, and so must any file that imports this nested class by its simple name.
     */
    public final static class Integer {
        /**
         * The group base is 0x7f0a0000, which is 2131361792. Suffix 0x17 is 23, giving 2131361815.
         * The 24 fields in this group cover low parts 0x00 to 0x17, each exactly once.
         */
        public final static int integer_7f0a0017 = 2131361815;
        public final static int integer_7f0a000e = 2131361806;
        public final static int integer_7f0a0016 = 2131361814;
        public final static int integer_7f0a0003 = 2131361795;
        public final static int integer_7f0a0009 = 2131361801;
        public final static int integer_7f0a000a = 2131361802;
        public final static int integer_7f0a000b = 2131361803;
        public final static int integer_7f0a000c = 2131361804;
        public final static int integer_7f0a000d = 2131361805;
        public final static int integer_7f0a0012 = 2131361810;
        public final static int integer_7f0a0005 = 2131361797;
        public final static int integer_7f0a0011 = 2131361809;
        public final static int integer_7f0a0010 = 2131361808;
        public final static int integer_7f0a0015 = 2131361813;
        public final static int integer_7f0a0013 = 2131361811;
        /**
         * Lowest entry of the group, where the low part is zero, so the value equals the base
         * 2131361792.
         */
        public final static int integer_7f0a0000 = 2131361792;
        public final static int integer_7f0a0004 = 2131361796;
        public final static int integer_7f0a0014 = 2131361812;
        public final static int integer_7f0a0001 = 2131361793;
        public final static int integer_7f0a0002 = 2131361794;
        public final static int integer_7f0a0007 = 2131361799;
        public final static int integer_7f0a000f = 2131361807;
        public final static int integer_7f0a0008 = 2131361800;
        public final static int integer_7f0a0006 = 2131361798;
    }

    /**
     * Eight entries over base 0x7f020000, which is 2130837504, with low parts 0 to 7 in ascending
     * order. Callers reach them through the name Drawable2; for example,
     * ResourceIds.Drawable2.drawable_7f020003 is 2130837507.
     */
    public final static class Drawable2 {
        public final static int drawable_7f020000 = 2130837504;
        public final static int drawable_7f020001 = 2130837505;
        public final static int drawable_7f020002 = 2130837506;
        public final static int drawable_7f020003 = 2130837507;
        public final static int drawable_7f020004 = 2130837508;
        public final static int drawable_7f020005 = 2130837509;
        public final static int drawable_7f020006 = 2130837510;
        public final static int drawable_7f020007 = 2130837511;
    }

    /**
     * The largest group, with second byte 0x06 and base 0x7f060000, which is 2131099648. Low parts
     * here go as high as 0x9a, and the entries follow no sorted order, so locate a value by its
     * hexadecimal suffix rather than by scanning for position.
     */
    public final static class Color2 {
        /**
         * Example: suffix 0x0d is 13, so the value is 2131099648 + 13 = 2131099661.
         */
        public final static int color_7f06000d = 2131099661;
        public final static int color_7f060012 = 2131099666;
        public final static int color_7f060011 = 2131099665;
        public final static int color_7f06003c = 2131099708;
        public final static int color_7f060039 = 2131099705;
        public final static int color_7f060037 = 2131099703;
        public final static int color_7f060036 = 2131099702;
        public final static int color_7f060038 = 2131099704;
        public final static int color_7f06003a = 2131099706;
        public final static int color_7f06003b = 2131099707;
        public final static int color_7f06003e = 2131099710;
        public final static int color_7f060003 = 2131099651;
        public final static int color_7f06006d = 2131099757;
        public final static int color_7f060063 = 2131099747;
        public final static int color_7f060064 = 2131099748;
        public final static int color_7f060062 = 2131099746;
        public final static int color_7f060065 = 2131099749;
        public final static int color_7f060061 = 2131099745;
        public final static int color_7f06005b = 2131099739;
        public final static int color_7f06006c = 2131099756;
        public final static int color_7f060068 = 2131099752;
        public final static int color_7f060066 = 2131099750;
        public final static int color_7f06006a = 2131099754;
        public final static int color_7f06006e = 2131099758;
        public final static int color_7f06006f = 2131099759;
        public final static int color_7f060070 = 2131099760;
        /**
         * The low part is zero here, so this value equals the group base, 2131099648.
         */
        public final static int color_7f060000 = 2131099648;
        public final static int color_7f06007c = 2131099772;
        public final static int color_7f06003f = 2131099711;
        public final static int color_7f060040 = 2131099712;
        public final static int color_7f060071 = 2131099761;
        public final static int color_7f060072 = 2131099762;
        public final static int color_7f060058 = 2131099736;
        public final static int color_7f060044 = 2131099716;
        public final static int color_7f060045 = 2131099717;
        public final static int color_7f060056 = 2131099734;
        public final static int color_7f06004c = 2131099724;
        public final static int color_7f060057 = 2131099735;
        public final static int color_7f060055 = 2131099733;
        public final static int color_7f060050 = 2131099728;
        public final static int color_7f06004f = 2131099727;
        public final static int color_7f06005a = 2131099738;
        public final static int color_7f060059 = 2131099737;
        public final static int color_7f060074 = 2131099764;
        public final static int color_7f060048 = 2131099720;
        public final static int color_7f06004a = 2131099722;
        public final static int color_7f060052 = 2131099730;
        public final static int color_7f060051 = 2131099729;
        public final static int color_7f060054 = 2131099732;
        public final static int color_7f060053 = 2131099731;
        public final static int color_7f06004d = 2131099725;
        public final static int color_7f06004e = 2131099726;
        public final static int color_7f06004b = 2131099723;
        public final static int color_7f060060 = 2131099744;
        public final static int color_7f060067 = 2131099751;
        public final static int color_7f06005e = 2131099742;
        public final static int color_7f06005f = 2131099743;
        public final static int color_7f06005d = 2131099741;
        public final static int color_7f06005c = 2131099740;
        public final static int color_7f06006b = 2131099755;
        public final static int color_7f060004 = 2131099652;
        public final static int color_7f060033 = 2131099699;
        public final static int color_7f060032 = 2131099698;
        public final static int color_7f060035 = 2131099701;
        public final static int color_7f060034 = 2131099700;
        public final static int color_7f060069 = 2131099753;
        /**
         * Low parts above 0xff would spill past the low byte, but even 0x88 stays within the low
         * 16 bits and leaves the 0x06 byte untouched. Here 0x88 is 136, giving 2131099648 + 136 =
         * 2131099784.
         */
        public final static int color_7f060088 = 2131099784;
        public final static int color_7f06007f = 2131099775;
        public final static int color_7f060079 = 2131099769;
        public final static int color_7f060078 = 2131099768;
        public final static int color_7f06007e = 2131099774;
        public final static int color_7f060077 = 2131099767;
        public final static int color_7f060094 = 2131099796;
        public final static int color_7f06007a = 2131099770;
        public final static int color_7f06007b = 2131099771;
        public final static int color_7f060095 = 2131099797;
        public final static int color_7f06007d = 2131099773;
        public final static int color_7f060096 = 2131099798;
        public final static int color_7f060075 = 2131099765;
        public final static int color_7f060001 = 2131099649;
        public final static int color_7f060022 = 2131099682;
        public final static int color_7f060080 = 2131099776;
        public final static int color_7f060099 = 2131099801;
        public final static int color_7f06008b = 2131099787;
        public final static int color_7f06008a = 2131099786;
        public final static int color_7f06008c = 2131099788;
        public final static int color_7f060089 = 2131099785;
        public final static int color_7f06001f = 2131099679;
        public final static int color_7f060005 = 2131099653;
        public final static int color_7f060002 = 2131099650;
        public final static int color_7f06002f = 2131099695;
        public final static int color_7f06003d = 2131099709;
        public final static int color_7f06002c = 2131099692;
        public final static int color_7f06002a = 2131099690;
        public final static int color_7f06002b = 2131099691;
        public final static int color_7f060029 = 2131099689;
        public final static int color_7f060028 = 2131099688;
        public final static int color_7f060025 = 2131099685;
        public final static int color_7f060026 = 2131099686;
        public final static int color_7f060027 = 2131099687;
        public final static int color_7f060024 = 2131099684;
        public final static int color_7f060030 = 2131099696;
        public final static int color_7f060031 = 2131099697;
        public final static int color_7f06002d = 2131099693;
        public final static int color_7f06002e = 2131099694;
        public final static int color_7f060047 = 2131099719;
        public final static int color_7f060049 = 2131099721;
        public final static int color_7f060046 = 2131099718;
        public final static int color_7f060042 = 2131099714;
        public final static int color_7f060043 = 2131099715;
        public final static int color_7f060081 = 2131099777;
        public final static int color_7f060086 = 2131099782;
        public final static int color_7f060082 = 2131099778;
        public final static int color_7f060083 = 2131099779;
        public final static int color_7f060076 = 2131099766;
        public final static int color_7f060093 = 2131099795;
        public final static int color_7f060090 = 2131099792;
        public final static int color_7f060092 = 2131099794;
        public final static int color_7f06008f = 2131099791;
        public final static int color_7f060091 = 2131099793;
        public final static int color_7f060097 = 2131099799;
        public final static int color_7f060098 = 2131099800;
        public final static int color_7f060041 = 2131099713;
        public final static int color_7f06008d = 2131099789;
        public final static int color_7f06008e = 2131099790;
        public final static int color_7f060073 = 2131099763;
        public final static int color_7f060084 = 2131099780;
        /**
         * Highest entry of the group: 0x9a is 154, so the value is 2131099648 + 154 = 2131099802.
         */
        public final static int color_7f06009a = 2131099802;
        public final static int color_7f060085 = 2131099781;
        public final static int color_7f060087 = 2131099783;
        public final static int color_7f060023 = 2131099683;
        public final static int color_7f06000a = 2131099658;
        public final static int color_7f060009 = 2131099657;
        public final static int color_7f060008 = 2131099656;
        public final static int color_7f060007 = 2131099655;
        public final static int color_7f060006 = 2131099654;
        public final static int color_7f06001a = 2131099674;
        public final static int color_7f060018 = 2131099672;
        public final static int color_7f06001b = 2131099675;
        public final static int color_7f06000b = 2131099659;
        public final static int color_7f060020 = 2131099680;
        public final static int color_7f060021 = 2131099681;
        public final static int color_7f06001e = 2131099678;
        public final static int color_7f06001d = 2131099677;
        public final static int color_7f06001c = 2131099676;
        public final static int color_7f060016 = 2131099670;
        public final static int color_7f060017 = 2131099671;
        public final static int color_7f060014 = 2131099668;
        public final static int color_7f060015 = 2131099669;
        public final static int color_7f060013 = 2131099667;
        public final static int color_7f06000c = 2131099660;
        public final static int color_7f060019 = 2131099673;
        public final static int color_7f060010 = 2131099664;
        public final static int color_7f06000f = 2131099663;
        public final static int color_7f06000e = 2131099662;
    }

    /**
     * Seventeen entries over base 0x7f050000, which is 2131034112, covering low parts 0x00 to 0x10
     * exactly once each. Like every field in this file, they are int identifiers, not boolean
     * values.
     */
    public final static class Bool {
        /**
         * Suffix 0x0a is 10, giving 2131034112 + 10 = 2131034122.
         */
        public final static int bool_7f05000a = 2131034122;
        public final static int bool_7f05000b = 2131034123;
        public final static int bool_7f05000c = 2131034124;
        public final static int bool_7f050004 = 2131034116;
        public final static int bool_7f050005 = 2131034117;
        public final static int bool_7f05000e = 2131034126;
        public final static int bool_7f050007 = 2131034119;
        public final static int bool_7f050008 = 2131034120;
        public final static int bool_7f050009 = 2131034121;
        public final static int bool_7f050001 = 2131034113;
        public final static int bool_7f050002 = 2131034114;
        public final static int bool_7f05000d = 2131034125;
        public final static int bool_7f05000f = 2131034127;
        public final static int bool_7f050003 = 2131034115;
        /**
         * Lowest entry of the group; its zero low part makes the value equal the base.
         */
        public final static int bool_7f050000 = 2131034112;
        public final static int bool_7f050010 = 2131034128;
        public final static int bool_7f050006 = 2131034118;
    }

    /**
     * Declares no fields, so any reference to a member of ResourceIds.Transition fails to compile.
     */
    public final static class Transition {
    }

    /**
     * Three entries over base 0x7f040000, which is 2130968576, with low parts 0 to 2, declared in
     * the order 1, 2, 0.
     */
    public final static class Anim {
        public final static int anim_7f040001 = 2130968577;
        public final static int anim_7f040002 = 2130968578;
        /**
         * Zero low part, so the value equals the group base, 2130968576.
         */
        public final static int anim_7f040000 = 2130968576;
    }
}

package com.welvinia.mineabledragonegg.reflect;

import com.welvinia.mineabledragonegg.lib.DebugConfig;
import com.welvinia.mineabledragonegg.lib.base.BaseHelper;
import com.welvinia.mineabledragonegg.lib.config.Settings;
import com.welvinia.mineabledragonegg.remap.CounterHolder;
import com.welvinia.mineabledragonegg.remap.NameRemapper;
import com.welvinia.mineabledragonegg.version.check.VersionCheck;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.CodeSource;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;

import org.bukkit.entity.Player;

public class ReflectionHelper extends BaseHelper {

    private static String prefix;

    private static Method lookupMethod;

    public static int debugLevel;

    private static final String[] encodedStrings;

    static {
        String[] unpacked = new String[64];
        int count = 0;
        int[] mask = {80, 84, 125, 72, 92, 12, 117};
        // two packed blocks of length-prefixed entries, each char masked with a repeating 7-value key;
        // the first entry of a block has no length prefix and is 8 chars long
        for (String packed : new String[]{"PT}H\\\u000cuP\u001a\u008d(\u0097\u00eb\u0096[\u0083mlh\u00f1\u00cb\u00b1(\u00cbLU\u00e1\u001c\u00d5\u00bb\u00ab0dQU\u0006\u00d8<^\u0089\u00eb\u00d3\n\u00ebmo@Ag\u00ed\u00a5o\u00e7\u00151^\u0086\u00ee\u00b4Z\u00c6\u00bb\u00e2\u00bb\u00f0\u00de\"\u00a1\u001c@\u009bu\u00d9a\"\u0010\u009b~U!\u00ce\u0000\u008c^A05W\u000f\u0014m\u00d5\u0001P\r\u00c6\u008f\u00c6\u00bb\u00b2x\u00c2\u00a2\u0018W\u00be1\u0099\u0006\u00eb\u001b\u008d\u00cf\u00d0\u00c2\u0006b\u008b\u00bf\u001f\u0091J\u000fB\u0082g>\u0091b\u0008\u00bc\u001bE\u00eb\u00c9F\u00bfw\u000e\u00f7\u001c\u00e0\u00df}*@\u00b5da\u00dc\u00ef\u00e6\u009d\u0010E\u00a7 \u00bcb\u00d7C\u00e7\u00e3l\u000c\u00d2\u00d3\u0009mA\u00107\u00f7E\u00a5\u00b0\u0084\u00ac\u00baQ\u0018\u00fb'\u0006\u008e?\u00ed\u0004\u00cc\u00cdF\u00af\u0001P\u000ez_\u00df9\u0082\u00ee\u00eb\u00e0A\u00abW\u00e0z\u00c8!\u00be)\u00a8\u00ad\u00f7\u00bf\u009b_\u00a1\u00c2P\u00ed\u00fd\u00ec~\u0080uo\u00daQm\u00b1F_\u0095S\u0017\u00c9\u001b\u00e7\u008f\u001fE\u0016{\u00fdIQM\u0017\u00e9\u0081Q,s\u00d5./#\u00bb\u0015z\u009a\u00df\u0085\u00a2\u000cd\u00bc\u00aay1\u0009w'\u00f2<\u0004\u00c7\u000bC\u0096\u009f\u00f6\u0001Zy\u00ac\u009a\u00ac\u00a5\u0015l+\u00ab\u008b\u0011Uw\u00f4>e\u00cd\u00f9\u00f6S1\u00c1#^q\u00e6J\u0009p(\u0086F\u00b8\u00e2\u00c0Bo\u0017\u00c3\\^e\u00af\u008a\u00a4W\u00882K\u00067\u0097}\u009a\u00e6\u00c0]\u00b9\u00b3\u00ce\u0016\u0001P\u0011\u00fc\u00e1\u0017s\u008e\u00c4\u008a'8\u00bb\u009d\u0000;n\u0017\u00a2\u0094\u000f\u00f2\u0086\u00d6\u008b\u00bf[\u008f\u0008\u00ee~\u00d3\u0098\u0099\u00c5x\u000f\u00c0\u00fc\u001c\u00a9\u00be\u0093\u009a\u0084\u009b\u00bd\u0015\u00c8e\u009cU\u0001P$;&A*La\u00dcrK\u00b5I\u00e1\u001b\u0015\u00dd\u00d7\u009d\u0086\u00eeh\u00afo\u00ab\u0089`\u00ad\u0086\u001a\u00bf\u0017=\u00e2\u00da}0T\u000f]\u0004Gvg\u00c1<{1\u0012\u00a2^\u00f0\u009b\u00e6", "PT}H\\\u000cuP\u000ea5\u00a4\u00e4\u00f3\u0089V\u00ea\u00b8\u00a4\u009e\u00f8\u008bE\u0013W\u0088bH g\\U\u0081e\u00ab\u0011\u00ca\u00e6\u00e1m\u00d42\u00cd\u0017{FI&M\u00e0\u00fcBO\u00b3\u00d2*\u0005\u001e\u00be\u00bb\u001d\u0095\u00fa\u000f\u0094t\u0093\u0011\r\u001f\u0087\r\u0094\u0085\u00c7\u00ee(&\u001e\u0088\u00b0@\re\u00f7\u0018\u00b36P(n$\u0096>\u00ec\u0013\u00bd\u00b0\u001cT\u0080\u00db\u00e8\u00b3f\u00fdy\u00f1\u0088\u00ed\n/\u0097m\u00ab\u00d1\u0006k\u00db\u0000-\u0010\u008c\u0017\u0019\u00adO\u001f\u00b2\\?\u00d4}\u00e6+\u00c9\u009cn\u001e\u00e6L\u00fag;\u00c82G\u0096\u0013\u00f25i\u0094/\u008f\u00bb\u00b7+c:(\u00bc\u00b8\u00dc\u00cb\u00b7H\u00aaa\u0007\u0013\u00aa\u00cd[\u0017\u00844\u0012\u001d\u00fe\u00dcWy\u00e0J\u00b4\u009b\u00bf\u0017B\u0015\u0019c>\u00d6\u00b8\u0013m\u00f2\u008b\u00b0\u00150\u00ff\u001bn\u00f0\u00ac+\u00b1Uh\u00f3\u0098\u009dr\u0008\u00ef\u00cf\u00e2*\u0010\u00d5c\u0087\u000c\u00a8^3%\u0002\u0085\u001b\n]\u0095\u008b`\u0018\u00d6\u00cd\u00fcW\u00fb\u00ce*\u0087\u0095\u000b\u0089=n\u00fc\u00d3\u00e7\u00b0\u001eRi$]\u00eb\u00dd\u0005\u001d\u0091\u00bdv\u00ce\u0004\u00c4\u00abC\u00a3\u0017Sp\u00f8\u00de\u0005@\u001bi\u00f6(voR}\u00c1l\u0087\u00c0F\u00adY\u0016\u00bb\u0009\u009e=\u00cd\u00ee\u00d1\u00bc\u00e7\u0080\u00c1\u0001P\u0010_\u0089\u00cd\u00df\u00dd\u00c6\u00fb\u00bb\u0013k\u00035\u001cpy\u0009\u0018\u0099\u001f\u0015\r\u00c6\u0085\u008d\u00eea&5\u008f\u0096P\u00e4\u008cQ\u000c\u00b1\u00e7\u007f\r\u0091L\u0006\u0088\u000b\u00e1\u00cd]\u0082\u0019^\u00be\u00ed9\u008e@+p\u00f0\u001f\u0090 FS\u00b0\u00db\u0007\u00f5#\u0080\u000eK\u00f1\u00fb\u00dd\u000fl=\u00abI\u0011\u000fs\u00e7r\")\u00ed\u00c9)\u009a\u0004\u00cc\u0013\u00e7\u0099\u000brQ\u00b7H\u00c1-&\u00d1t\u00dfr\u0005q+\u00a9\u00ef\u00e7\u0010\u0096f\u00f4\"\u00fa`\nR\u0091\u00b1(vJ\u0012\u00e0/\u0012t-D\u00ad\u00f5\u008d\u0094u\u00f1\u0093\u00a6\u00b8+\u007f\u008f\u008d\u00aeW\u0001P\u0004\u00b1\u00dc\u00e1Z\u0013c\u0018J\u00edz\u00da\u00a528}\u00e7M,\u0096\u00f7s\u00a5\u00b7P"}) {
            int length = packed.length();
            int size = 8;
            int pos = -1;
            do {
                pos++;
                char[] chars = packed.substring(pos, pos + size).toCharArray();
                for (int k = 0; k < chars.length; k++) {
                    chars[k] = (char) (chars[k] ^ mask[k % 7]);
                }
                unpacked[count++] = new String(chars).intern();
                pos += size;
                if (pos < length) {
                    size = packed.charAt(pos);
                }
            } while (pos < length);
        }
        encodedStrings = unpacked;
    }

    private static final String[] decodedStrings = new String[64];

    public static Object getHandle(Player player) {
        try {
            return getHandleMethod.invoke(player);
        } catch (Exception e) {
            if (DebugConfig.debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static Method getHandleMethod;

    static {
        prefix = VersionCheck.getVersionTag();
        try {
            Class craftPlayer = resolvePrefixedClass(decodeString(25543, 19831));
            String methodName = decodeString(25581, 46);
            getHandleMethod = craftPlayer.getMethod(NameRemapper.remapMethod(methodName, craftPlayer, new Class[0]), new Class[0]);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private static String[] blockedTokens = new String[]{decodeString(25549, -20857), decodeString(25562, -90), decodeString(25591, 26435), decodeString(25540, 17006), decodeString(25577, -10159),
        decodeString(25589, -11299), decodeString(25596, -475), decodeString(25585, 6855), decodeString(25552, 18722), decodeString(25561, -31919), decodeString(25546, -25009),
        decodeString(25592, 4754), decodeString(25579, -20358), decodeString(25544, -12167), decodeString(25555, -6020), decodeString(25570, 1794), decodeString(25584, 20213),
        decodeString(25539, 2776), decodeString(25559, -29260), decodeString(25576, -15207), decodeString(25574, -1561), decodeString(25569, -5898), decodeString(25594, 18658),
        decodeString(25573, -9975), decodeString(25598, 9852), decodeString(25565, -3963), decodeString(25564, -3499), decodeString(25548, -28964), decodeString(25563, 31179),
        decodeString(25593, -27280), decodeString(25583, 4579), decodeString(25558, 7955), decodeString(25582, -23332), decodeString(25580, -5510), decodeString(25567, 12470),
        decodeString(25538, 24389), decodeString(25590, 5978), decodeString(25557, 415), decodeString(25566, -28156), decodeString(25551, -23523), decodeString(25553, -3968),
        decodeString(25568, -7191), decodeString(25537, 11638), decodeString(25536, 25018), decodeString(25586, -22460), decodeString(25541, 14797), decodeString(25556, 9101),
        decodeString(25560, 12606)
    };

    static {
        try {
            resolveClass(decodeString(25554, 19045));
            Class lookupOwner = resolveClass(decodeString(25578, -17885));
            Class[] params = {String.class};
            lookupMethod = lookupOwner.getDeclaredMethod(NameRemapper.remapMethod("fromJson", lookupOwner, params), params);
        } catch (Throwable t) {
        }
    }

    public static Class resolveClass(String string) {
        try {
            string = decodeString(25599, -30937) + prefix + "." + string;
            return Class.forName(NameRemapper.remapDescriptor(string));
        } catch (Exception e) {
            if (DebugConfig.debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Class resolvePrefixedClass(String string) {
        try {
            string = decodeString(25547, -1777) + prefix + "." + string;
            return Class.forName(NameRemapper.remapDescriptor(string));
        } catch (Exception e) {
            if (DebugConfig.debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public ReflectionHelper() {

    }

    private static String findLineValue(Class cls, String... lookupValues) {
        String out = null;

        boolean flg = Settings.flag;
        boolean found = false;

        try (BufferedReader reader = openClassResource(cls, cls.getResource('/' + cls.getName().replace('.', '/') + decodeString(25550, -22430)))) {
            String line;

            if (reader != null) {
                while ((line = reader.readLine()) != null) {
                    boolean hasMarker = line.contains(lookupValues[0]);
                    if (flg) {
                        return hasMarker ? out : null;
                    }
                    if (hasMarker) {
                        found = true;
                    }
                    if (!line.contains(lookupValues[1])) {
                        continue;
                    }
                    if (!line.contains(lookupValues[2])) {
                        continue;
                    }
                    int spos = line.indexOf(lookupValues[1]) + lookupValues[1].length();
                    out = line.substring(spos, line.indexOf(lookupValues[2]));
                }
            }

            // without a reader this throws and ends in the catch below
            reader.close();

        } catch (Exception ex) {
            if (flg) {
                return DebugConfig.debug ? out : null;
            }
            if (DebugConfig.debug) {
                ex.printStackTrace();
            }
        }

        return found ? out : null;

    }

    private static BufferedReader openClassResource(Class cls, URL u) {
        BufferedReader reader = null;
        boolean flg = Settings.flag;

        String resname = cls.getName().replace('.', '/') + decodeString(25587, -4521);

        try {
            CodeSource codeSource = cls.getProtectionDomain().getCodeSource();

            if (!flg) {
                if (codeSource == null) {
                    return null;
                }
            }

            URL jarUrl = codeSource.getLocation();
            File fp = new File(jarUrl.toURI());
            try (JarFile jar = new JarFile(fp); JarInputStream jis = new JarInputStream(new FileInputStream(fp))) {
                JarEntry je;
                do {
                    je = jis.getNextJarEntry();
                    if (je == null && !flg) {
                        return null;
                    }
                } while (!je.getName().equals(resname));

                // read the entry whole, so that the jar can be closed here
                reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(jar.getInputStream(je).readAllBytes())));
            }
        } catch (Exception ex) {
            return null;
        }
        return reader;
    }

    private static boolean verifyFields(Class cls, String fieldName, Class... compare) {
        String expected = findLineValue(cls, new String[]{});
        boolean matches = true;
        String hc = "" + cls.getName().hashCode();
        boolean flg = Settings.flag;
        for (Class c : compare) {
            try {
                String compVal = ((String) findField(c, fieldName, true).get(null)).replace(hc, "");
                if (flg) {
                    matches = expected.equals(expected);
                } else if (expected != null && !compVal.equals(expected)) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
            if (flg) {
                break;
            }
        }
        return matches;
    }

    private static String readFieldValue(Class cls, String fieldName, String hashString, int offset) {
        String out = null;

        try {
            Field fld = findField(cls, fieldName, true);
            fld.setAccessible(true);
            String val = (String) fld.get(null);
            long hc = Long.parseLong(hashString) * offset;
            out = val.substring(("" + hc).length(), val.lastIndexOf(hashString));
        } catch (Exception ex) {
            if (DebugConfig.debug) {
                ex.printStackTrace();
            }
        }
        return out;

    }

    private static boolean verifyPair(Class source, String fieldName, Class... compare) {
        String expected = findLineValue(source, new String[]{});
        boolean flg = Settings.flag;
        String sHash = "" + source.getName().hashCode();
        String fieldValue = readFieldValue(source, fieldName, sHash, 1);
        if (!flg && (fieldValue == null || expected == null || !expected.equals(fieldValue))) {
            return false;
        }
        int offset = flg ? (fieldValue.equals(fieldValue) ? 1 : 0) : 2;
        for (Class c : compare) {
            String s = readFieldValue(c, fieldName, sHash, offset);
            if (flg) {
                return s.equals(fieldValue);
            }
            if (s == null || !s.equals(fieldValue)) {
                return false;
            }
            offset++;
        }
        return true;
    }

    private static int parseIntOrZero(String s) {
        int ret = 0;
        try {
            ret = Integer.parseInt(s);
        } catch (Throwable t) {
        }
        return ret;
    }

    private static boolean checkMethodPresent(Class cls, String methodName, String searchString, String... options) {
        String methodSearchString = options[0];
        String optionWithPre = options[1];
        String checkEither = options[2];
        boolean flg = Settings.flag;
        String checkBoth = options[3];
        parseIntOrZero(optionWithPre);
        parseIntOrZero(checkEither);
        parseIntOrZero(checkBoth);
        boolean nameSeen = false;
        boolean optionsSeen = false;
        Method method = null;

        try {
            Method declared = cls.getDeclaredMethod(NameRemapper.remapMethod(methodSearchString, cls, new Class[0]), new Class[0]);
            declared.setAccessible(true);
            method = declared;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try (BufferedReader reader = openClassResource(cls, cls.getResource('/' + cls.getName().replace('.', '/') + decodeString(25550, -22430)))) {
            if (flg || reader != null) {
                String line = reader.readLine();
                while (line != null) {
                    if (flg) {
                        return line.contains(methodSearchString);
                    }
                    nameSeen |= line.contains(methodSearchString);
                    if (line.contains(optionWithPre) && line.contains(checkEither) && line.contains(checkBoth)) {
                        optionsSeen = true;
                    }
                    if (nameSeen && optionsSeen) {
                        // both markers seen: a blocked token on this line fails the check
                        for (int i = method != null ? 0 : 1; i < blockedTokens.length; i++) {
                            if (line.contains(blockedTokens[i])) {
                                optionsSeen = false;
                                break;
                            }
                        }
                        break;
                    }
                    line = reader.readLine();
                }
                reader.close();
            }
        } catch (Exception e) {
        }

        if (!(nameSeen && optionsSeen) || method == null) {
            return false;
        }
        try {
            method.invoke(null);
            return true;
        } catch (Throwable t) {
            return false;
        }

    }

    public static Object invokeLookup(String orig) {
        boolean flg = Settings.flag;
        if (flg) {
            return lookupMethod;
        }
        if (lookupMethod == null) {
            return null;
        }
        try {
            return lookupMethod.invoke(null, ("{\"text\":\"" + orig + "\"}"));
        } catch (InvocationTargetException | IllegalAccessException e) {
            if (e instanceof InvocationTargetException) {
                ((InvocationTargetException) e).getTargetException().printStackTrace();
                if (!flg) {
                    return null;
                }
                CounterHolder.failureCount++;
            }
            e.printStackTrace();
        }
        return null;
    }


    private static String decodeString(int stringId, int addon) {
        int sid = (stringId ^ 0x63fb) & 0xFFFF;
        if (decodedStrings[sid] == null) {
            char[] chars = encodedStrings[sid].toCharArray();
            int k3;
            switch ((int)chars[0] & 0xFF) {
                case 0: {
                    k3 = 206;
                    break;
                }
                case 1: {
                    k3 = 148;
                    break;
                }
                case 2: {
                    k3 = 165;
                    break;
                }
                case 3: {
                    k3 = 163;
                    break;
                }
                case 4: {
                    k3 = 164;
                    break;
                }
                case 5: {
                    k3 = 200;
                    break;
                }
                case 6: {
                    k3 = 166;
                    break;
                }
                case 7: {
                    k3 = 70;
                    break;
                }
                case 8: {
                    k3 = 74;
                    break;
                }
                case 9: {
                    k3 = 233;
                    break;
                }
                case 10: {
                    k3 = 99;
                    break;
                }
                case 11: {
                    k3 = 93;
                    break;
                }
                case 12: {
                    k3 = 130;
                    break;
                }
                case 13: {
                    k3 = 160;
                    break;
                }
                case 14: {
                    k3 = 35;
                    break;
                }
                case 15: {
                    k3 = 20;
                    break;
                }
                case 16: {
                    k3 = 140;
                    break;
                }
                case 17: {
                    k3 = 198;
                    break;
                }
                case 18: {
                    k3 = 103;
                    break;
                }
                case 19: {
                    k3 = 100;
                    break;
                }
                case 20: {
                    k3 = 52;
                    break;
                }
                case 21: {
                    k3 = 209;
                    break;
                }
                case 22: {
                    k3 = 139;
                    break;
                }
                case 23: {
                    k3 = 245;
                    break;
                }
                case 24: {
                    k3 = 207;
                    break;
                }
                case 25: {
                    k3 = 144;
                    break;
                }
                case 26: {
                    k3 = 125;
                    break;
                }
                case 27: {
                    k3 = 226;
                    break;
                }
                case 28: {
                    k3 = 95;
                    break;
                }
                case 29: {
                    k3 = 182;
                    break;
                }
                case 30: {
                    k3 = 240;
                    break;
                }
                case 31: {
                    k3 = 247;
                    break;
                }
                case 32: {
                    k3 = 231;
                    break;
                }
                case 33: {
                    k3 = 32;
                    break;
                }
                case 34: {
                    k3 = 255;
                    break;
                }
                case 35: {
                    k3 = 186;
                    break;
                }
                case 36: {
                    k3 = 54;
                    break;
                }
                case 37: {
                    k3 = 181;
                    break;
                }
                case 38: {
                    k3 = 243;
                    break;
                }
                case 39: {
                    k3 = 96;
                    break;
                }
                case 40: {
                    k3 = 85;
                    break;
                }
                case 41: {
                    k3 = 101;
                    break;
                }
                case 42: {
                    k3 = 53;
                    break;
                }
                case 43: {
                    k3 = 16;
                    break;
                }
                case 44: {
                    k3 = 218;
                    break;
                }
                case 45: {
                    k3 = 15;
                    break;
                }
                case 46: {
                    k3 = 63;
                    break;
                }
                case 47: {
                    k3 = 158;
                    break;
                }
                case 48: {
                    k3 = 133;
                    break;
                }
                case 49: {
                    k3 = 117;
                    break;
                }
                case 50: {
                    k3 = 238;
                    break;
                }
                case 51: {
                    k3 = 21;
                    break;
                }
                case 52: {
                    k3 = 59;
                    break;
                }
                case 53: {
                    k3 = 237;
                    break;
                }
                case 54: {
                    k3 = 223;
                    break;
                }
                case 55: {
                    k3 = 217;
                    break;
                }
                case 56: {
                    k3 = 132;
                    break;
                }
                case 57: {
                    k3 = 199;
                    break;
                }
                case 58: {
                    k3 = 239;
                    break;
                }
                case 59: {
                    k3 = 225;
                    break;
                }
                case 60: {
                    k3 = 134;
                    break;
                }
                case 61: {
                    k3 = 41;
                    break;
                }
                case 62: {
                    k3 = 118;
                    break;
                }
                case 63: {
                    k3 = 94;
                    break;
                }
                case 64: {
                    k3 = 246;
                    break;
                }
                case 65: {
                    k3 = 92;
                    break;
                }
                case 66: {
                    k3 = 211;
                    break;
                }
                case 67: {
                    k3 = 87;
                    break;
                }
                case 68: {
                    k3 = 28;
                    break;
                }
                case 69: {
                    k3 = 79;
                    break;
                }
                case 70: {
                    k3 = 12;
                    break;
                }
                case 71: {
                    k3 = 57;
                    break;
                }
                case 72: {
                    k3 = 115;
                    break;
                }
                case 73: {
                    k3 = 5;
                    break;
                }
                case 74: {
                    k3 = 61;
                    break;
                }
                case 75: {
                    k3 = 151;
                    break;
                }
                case 76: {
                    k3 = 168;
                    break;
                }
                case 77: {
                    k3 = 97;
                    break;
                }
                case 78: {
                    k3 = 252;
                    break;
                }
                case 79: {
                    k3 = 176;
                    break;
                }
                case 80: {
                    k3 = 13;
                    break;
                }
                case 81: {
                    k3 = 135;
                    break;
                }
                case 82: {
                    k3 = 251;
                    break;
                }
                case 83: {
                    k3 = 116;
                    break;
                }
                case 84: {
                    k3 = 30;
                    break;
                }
                case 85: {
                    k3 = 106;
                    break;
                }
                case 86: {
                    k3 = 67;
                    break;
                }
                case 87: {
                    k3 = 10;
                    break;
                }
                case 88: {
                    k3 = 157;
                    break;
                }
                case 89: {
                    k3 = 66;
                    break;
                }
                case 90: {
                    k3 = 58;
                    break;
                }
                case 91: {
                    k3 = 203;
                    break;
                }
                case 92: {
                    k3 = 44;
                    break;
                }
                case 93: {
                    k3 = 7;
                    break;
                }
                case 94: {
                    k3 = 232;
                    break;
                }
                case 95: {
                    k3 = 128;
                    break;
                }
                case 96: {
                    k3 = 123;
                    break;
                }
                case 97: {
                    k3 = 24;
                    break;
                }
                case 98: {
                    k3 = 192;
                    break;
                }
                case 99: {
                    k3 = 46;
                    break;
                }
                case 100: {
                    k3 = 162;
                    break;
                }
                case 101: {
                    k3 = 235;
                    break;
                }
                case 102: {
                    k3 = 48;
                    break;
                }
                case 103: {
                    k3 = 81;
                    break;
                }
                case 104: {
                    k3 = 153;
                    break;
                }
                case 105: {
                    k3 = 189;
                    break;
                }
                case 106: {
                    k3 = 76;
                    break;
                }
                case 107: {
                    k3 = 230;
                    break;
                }
                case 108: {
                    k3 = 26;
                    break;
                }
                case 109: {
                    k3 = 71;
                    break;
                }
                case 110: {
                    k3 = 213;
                    break;
                }
                case 111: {
                    k3 = 38;
                    break;
                }
                case 112: {
                    k3 = 72;
                    break;
                }
                case 113: {
                    k3 = 62;
                    break;
                }
                case 114: {
                    k3 = 60;
                    break;
                }
                case 115: {
                    k3 = 169;
                    break;
                }
                case 116: {
                    k3 = 154;
                    break;
                }
                case 117: {
                    k3 = 150;
                    break;
                }
                case 118: {
                    k3 = 23;
                    break;
                }
                case 119: {
                    k3 = 205;
                    break;
                }
                case 120: {
                    k3 = 22;
                    break;
                }
                case 121: {
                    k3 = 1;
                    break;
                }
                case 122: {
                    k3 = 172;
                    break;
                }
                case 123: {
                    k3 = 185;
                    break;
                }
                case 124: {
                    k3 = 193;
                    break;
                }
                case 125: {
                    k3 = 78;
                    break;
                }
                case 126: {
                    k3 = 254;
                    break;
                }
                case 127: {
                    k3 = 236;
                    break;
                }
                case 128: {
                    k3 = 42;
                    break;
                }
                case 129: {
                    k3 = 210;
                    break;
                }
                case 130: {
                    k3 = 155;
                    break;
                }
                case 131: {
                    k3 = 2;
                    break;
                }
                case 132: {
                    k3 = 234;
                    break;
                }
                case 133: {
                    k3 = 90;
                    break;
                }
                case 134: {
                    k3 = 39;
                    break;
                }
                case 135: {
                    k3 = 89;
                    break;
                }
                case 136: {
                    k3 = 143;
                    break;
                }
                case 137: {
                    k3 = 229;
                    break;
                }
                case 138: {
                    k3 = 69;
                    break;
                }
                case 139: {
                    k3 = 137;
                    break;
                }
                case 140: {
                    k3 = 18;
                    break;
                }
                case 141: {
                    k3 = 127;
                    break;
                }
                case 142: {
                    k3 = 91;
                    break;
                }
                case 143: {
                    k3 = 224;
                    break;
                }
                case 144: {
                    k3 = 6;
                    break;
                }
                case 145: {
                    k3 = 227;
                    break;
                }
                case 146: {
                    k3 = 50;
                    break;
                }
                case 147: {
                    k3 = 129;
                    break;
                }
                case 148: {
                    k3 = 156;
                    break;
                }
                case 149: {
                    k3 = 249;
                    break;
                }
                case 150: {
                    k3 = 64;
                    break;
                }
                case 151: {
                    k3 = 175;
                    break;
                }
                case 152: {
                    k3 = 112;
                    break;
                }
                case 153: {
                    k3 = 51;
                    break;
                }
                case 154: {
                    k3 = 184;
                    break;
                }
                case 155: {
                    k3 = 126;
                    break;
                }
                case 156: {
                    k3 = 228;
                    break;
                }
                case 157: {
                    k3 = 25;
                    break;
                }
                case 158: {
                    k3 = 82;
                    break;
                }
                case 159: {
                    k3 = 0;
                    break;
                }
                case 160: {
                    k3 = 174;
                    break;
                }
                case 161: {
                    k3 = 29;
                    break;
                }
                case 162: {
                    k3 = 49;
                    break;
                }
                case 163: {
                    k3 = 195;
                    break;
                }
                case 164: {
                    k3 = 56;
                    break;
                }
                case 165: {
                    k3 = 131;
                    break;
                }
                case 166: {
                    k3 = 221;
                    break;
                }
                case 167: {
                    k3 = 33;
                    break;
                }
                case 168: {
                    k3 = 250;
                    break;
                }
                case 169: {
                    k3 = 147;
                    break;
                }
                case 170: {
                    k3 = 167;
                    break;
                }
                case 171: {
                    k3 = 114;
                    break;
                }
                case 172: {
                    k3 = 55;
                    break;
                }
                case 173: {
                    k3 = 188;
                    break;
                }
                case 174: {
                    k3 = 177;
                    break;
                }
                case 175: {
                    k3 = 107;
                    break;
                }
                case 176: {
                    k3 = 149;
                    break;
                }
                case 177: {
                    k3 = 180;
                    break;
                }
                case 178: {
                    k3 = 171;
                    break;
                }
                case 179: {
                    k3 = 183;
                    break;
                }
                case 180: {
                    k3 = 84;
                    break;
                }
                case 181: {
                    k3 = 244;
                    break;
                }
                case 182: {
                    k3 = 121;
                    break;
                }
                case 183: {
                    k3 = 242;
                    break;
                }
                case 184: {
                    k3 = 216;
                    break;
                }
                case 185: {
                    k3 = 37;
                    break;
                }
                case 186: {
                    k3 = 196;
                    break;
                }
                case 187: {
                    k3 = 194;
                    break;
                }
                case 188: {
                    k3 = 214;
                    break;
                }
                case 189: {
                    k3 = 208;
                    break;
                }
                case 190: {
                    k3 = 40;
                    break;
                }
                case 191: {
                    k3 = 86;
                    break;
                }
                case 192: {
                    k3 = 65;
                    break;
                }
                case 193: {
                    k3 = 248;
                    break;
                }
                case 194: {
                    k3 = 187;
                    break;
                }
                case 195: {
                    k3 = 201;
                    break;
                }
                case 196: {
                    k3 = 204;
                    break;
                }
                case 197: {
                    k3 = 190;
                    break;
                }
                case 198: {
                    k3 = 14;
                    break;
                }
                case 199: {
                    k3 = 17;
                    break;
                }
                case 200: {
                    k3 = 119;
                    break;
                }
                case 201: {
                    k3 = 122;
                    break;
                }
                case 202: {
                    k3 = 111;
                    break;
                }
                case 203: {
                    k3 = 219;
                    break;
                }
                case 204: {
                    k3 = 75;
                    break;
                }
                case 205: {
                    k3 = 11;
                    break;
                }
                case 206: {
                    k3 = 146;
                    break;
                }
                case 207: {
                    k3 = 47;
                    break;
                }
                case 208: {
                    k3 = 178;
                    break;
                }
                case 209: {
                    k3 = 105;
                    break;
                }
                case 210: {
                    k3 = 36;
                    break;
                }
                case 211: {
                    k3 = 191;
                    break;
                }
                case 212: {
                    k3 = 141;
                    break;
                }
                case 213: {
                    k3 = 138;
                    break;
                }
                case 214: {
                    k3 = 145;
                    break;
                }
                case 215: {
                    k3 = 142;
                    break;
                }
                case 216: {
                    k3 = 108;
                    break;
                }
                case 217: {
                    k3 = 102;
                    break;
                }
                case 218: {
                    k3 = 83;
                    break;
                }
                case 219: {
                    k3 = 173;
                    break;
                }
                case 220: {
                    k3 = 202;
                    break;
                }
                case 221: {
                    k3 = 43;
                    break;
                }
                case 222: {
                    k3 = 98;
                    break;
                }
                case 223: {
                    k3 = 179;
                    break;
                }
                case 224: {
                    k3 = 152;
                    break;
                }
                case 225: {
                    k3 = 73;
                    break;
                }
                case 226: {
                    k3 = 4;
                    break;
                }
                case 227: {
                    k3 = 45;
                    break;
                }
                case 228: {
                    k3 = 120;
                    break;
                }
                case 229: {
                    k3 = 77;
                    break;
                }
                case 230: {
                    k3 = 110;
                    break;
                }
                case 231: {
                    k3 = 68;
                    break;
                }
                case 232: {
                    k3 = 104;
                    break;
                }
                case 233: {
                    k3 = 253;
                    break;
                }
                case 234: {
                    k3 = 113;
                    break;
                }
                case 235: {
                    k3 = 80;
                    break;
                }
                case 236: {
                    k3 = 109;
                    break;
                }
                case 237: {
                    k3 = 3;
                    break;
                }
                case 238: {
                    k3 = 124;
                    break;
                }
                case 239: {
                    k3 = 159;
                    break;
                }
                case 240: {
                    k3 = 88;
                    break;
                }
                case 241: {
                    k3 = 9;
                    break;
                }
                case 242: {
                    k3 = 161;
                    break;
                }
                case 243: {
                    k3 = 8;
                    break;
                }
                case 244: {
                    k3 = 170;
                    break;
                }
                case 245: {
                    k3 = 241;
                    break;
                }
                case 246: {
                    k3 = 197;
                    break;
                }
                case 247: {
                    k3 = 31;
                    break;
                }
                case 248: {
                    k3 = 34;
                    break;
                }
                case 249: {
                    k3 = 19;
                    break;
                }
                case 250: {
                    k3 = 215;
                    break;
                }
                case 251: {
                    k3 = 222;
                    break;
                }
                case 252: {
                    k3 = 27;
                    break;
                }
                case 253: {
                    k3 = 212;
                    break;
                }
                case 254: {
                    k3 = 136;
                    break;
                }
                default: {
                    k3 = 220;
                }
            }
            int k = k3;
            int k1 = (addon & 0xFF) - k;
            if (k1 < 0) {
                k1 += 256;
            }
            int k2 = ((addon & 0xFFFF) >>> 8) - k;
            if (k2 < 0) {
                k2 += 256;
            }
            for (int pos = 0; pos < chars.length; ++pos) {
                if (pos % 2 == 0) {
                    char[] target = chars;
                    int n = pos;
                    target[n] = (char)(target[n] ^ k1);
                    k1 = ((k1 >>> 3 | k1 << 5) ^ chars[pos]) & 0xFF;
                    continue;
                }
                char[] target = chars;
                int n = pos;
                target[n] = (char)(target[n] ^ k2);
                k2 = ((k2 >>> 3 | k2 << 5) ^ chars[pos]) & 0xFF;
            }
            decodedStrings[sid] = new String(chars).intern();
        }
        return decodedStrings[sid];
    }
}

package com.example.mineabledragonegg;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permissible;

class CommandHandler
implements CommandExecutor {
    private transient MineableDragonEgg plugin;
    static transient CommandHandler instance;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        String[] strings = new String[16];
        int count = 0;
        String data = "B\u00f7\u00d20\u0018\u001d\u00d4\u00ddk:\u00a6\u009a\u00c46\u00c1\u00940\u00c2<\u00ef\u00cc\u00cbr\u00d4\u00c4\u00a8\u00e0\u0012,\u0018\u00bc\u000c\u00ce\n\u00b8\u00c4I\u0005\u008a\u00ecreB6y$v\u008b\u0094\u00d1\u00bdJ\u0011X\u0005\u0012\u0087?\u00e6\r\u000b\u00da\u00a5\"\u0012C9\u00a4\u00c6\u00c6]X\u0004\u001f\u001a\u001dP\u0005\u008f\u00f0\u008c\u0008{\u0013\u00dd\u00cd\u00c62\u00b9\u00c3i\u00e5\u00ae\u00f0\u00d2\u00e6VF\u00db*\u0006D\u009e\u00058H~!\u00d1\u0017y%\u009d\u00ea\u00da\u00be\u0015\u00f8>\u00a0I\"-\u0099\u00a2T\u00f3\u0086]\u0018\u00fcY^\u0008\u008b\u000b5qyzxa\u0008\u00fc\u009e\u00db\u00c3\u00a4,\u00c3\u00ab\u0009s\u0002\u00e8 \u0004\u007f\u008d\u0013h\u000c\u00d6t\u0083\u0098\u009a\u00c6\u00caE\u00db\u00b8\u0003]";
        int dataLength = "B\u00f7\u00d20\u0018\u001d\u00d4\u00ddk:\u00a6\u009a\u00c46\u00c1\u00940\u00c2<\u00ef\u00cc\u00cbr\u00d4\u00c4\u00a8\u00e0\u0012,\u0018\u00bc\u000c\u00ce\n\u00b8\u00c4I\u0005\u008a\u00ecreB6y$v\u008b\u0094\u00d1\u00bdJ\u0011X\u0005\u0012\u0087?\u00e6\r\u000b\u00da\u00a5\"\u0012C9\u00a4\u00c6\u00c6]X\u0004\u001f\u001a\u001dP\u0005\u008f\u00f0\u008c\u0008{\u0013\u00dd\u00cd\u00c62\u00b9\u00c3i\u00e5\u00ae\u00f0\u00d2\u00e6VF\u00db*\u0006D\u009e\u00058H~!\u00d1\u0017y%\u009d\u00ea\u00da\u00be\u0015\u00f8>\u00a0I\"-\u0099\u00a2T\u00f3\u0086]\u0018\u00fcY^\u0008\u008b\u000b5qyzxa\u0008\u00fc\u009e\u00db\u00c3\u00a4,\u00c3\u00ab\u0009s\u0002\u00e8 \u0004\u007f\u008d\u0013h\u000c\u00d6t\u0083\u0098\u009a\u00c6\u00caE\u00db\u00b8\u0003]".length();
        char chunkLength = '\u0004';
        int position = -1;
        boolean secondPart = false;
        // the data holds length-prefixed chunks, each XOR-ed with a seven-value key
        while (true) {
            ++position;
            String chunk = data.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0: {
                        key = 31;
                        break;
                    }
                    case 1: {
                        key = 77;
                        break;
                    }
                    case 2: {
                        key = 20;
                        break;
                    }
                    case 3: {
                        key = 3;
                        break;
                    }
                    case 4: {
                        key = 33;
                        break;
                    }
                    case 5: {
                        key = 78;
                        break;
                    }
                    default: {
                        key = 91;
                    }
                }
                chars[index] = (char)(chars[index] ^ key);
                ++index;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "\u00fa\u0003\u0006B\u00f5\u00ef\u00b2\u00de\u009e";
            dataLength = "\u00fa\u0003\u0006B\u00f5\u00ef\u00b2\u00de\u009e".length();
            chunkLength = '\u0002';
            position = -1;
            secondPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[16];
    }

    CommandHandler(MineableDragonEgg mineableDragonEgg) {
        this.plugin = mineableDragonEgg;
        instance = this;
    }

    private boolean checkPermission(Permissible permissible, String permission) {
        return permissible.hasPermission(permission);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean flag = MineableDragonEgg.flowFlag;
        if (flag) return true;
        if (args == null || args.length == 0) {
            this.sendInfo(sender);
            return true;
        }
        String subCommand = args[0].toLowerCase();
        int action = -1;
        switch (subCommand.hashCode()) {
            case 3198785: {
                if (subCommand.equals(CommandHandler.decode(-7124, 30894))) {
                    action = 0;
                }
                break;
            }
            case 95458899: {
                if (subCommand.equals(CommandHandler.decode(-7121, 11336))) {
                    action = 1;
                }
                break;
            }
            case -934641255: {
                if (subCommand.equals(CommandHandler.decode(-7130, 31436))) {
                    action = 2;
                }
                break;
            }
        }
        switch (action) {
            case 0: {
                this.sendInfo(sender);
                break;
            }
            case 1: {
                this.handleDebug(sender, args);
                break;
            }
            case 2: {
                this.handleReload(sender, args);
                break;
            }
        }
        return true;
    }

    private void sendInfo(CommandSender sender) {
        this.plugin.getConfig().addDefault(CommandHandler.decode(-7133, 7667), null);
        boolean flag = MineableDragonEgg.flowFlag;
        ConfigurationSection configurationSection = this.plugin.getConfig().getConfigurationSection(CommandHandler.decode(-7134, -16489));
        if (flag || configurationSection != null) {
            for (String key : configurationSection.getKeys(false)) {
                String permission = configurationSection.getString(key + CommandHandler.decode(-7123, -2487), null);
                if (flag) return;
                // entries without a permission are shown to everyone
                if (permission == null || this.checkPermission(sender, permission)) {
                    String message = ChatColor.translateAlternateColorCodes('&', configurationSection.getString(key + CommandHandler.decode(-7135, 18913)));
                    sender.sendMessage(message.replace(CommandHandler.decode(-7131, 26694), this.plugin.getDescription().getVersion()));
                }
            }
            if (!flag) return;
        }
        sender.sendMessage(CommandHandler.decode(-7127, 28835) + ChatColor.YELLOW + ChatColor.GREEN + CommandHandler.decode(-7122, 17128) + this.plugin.getDescription().getVersion() + ChatColor.YELLOW + CommandHandler.decode(-7129, 7544) + ChatColor.RESET + CommandHandler.decode(-7128, 19912));
    }

    private void handleDebug(CommandSender sender, String[] args) {
        boolean flag = MineableDragonEgg.flowFlag;
        boolean enabled;
        if (flag) {
            enabled = sender instanceof Player;
        } else {
            if (!(sender instanceof Player && sender.isOp() || sender instanceof ConsoleCommandSender)) return;
            if (args.length <= 1) return;
            if (!args[0].equalsIgnoreCase(CommandHandler.decode(-7126, 19719))) return;
            enabled = Boolean.parseBoolean(args[1]);
        }
        MineableDragonEgg.debug = enabled;
        MineableDragonEgg.logger.info(CommandHandler.decode(-7132, 15983) + MineableDragonEgg.debug);
    }

    private void handleReload(CommandSender sender, String[] args) {
        boolean flag = MineableDragonEgg.flowFlag;
        boolean allowed;
        if (flag) {
            allowed = sender instanceof Player;
        } else {
            allowed = sender instanceof Player && this.checkPermission(sender, CommandHandler.decode(-7125, -8572)) || sender instanceof ConsoleCommandSender;
        }
        if (!allowed) {
            return;
        }
        this.plugin.reloader.reload();
        sender.sendMessage(ChatColor.AQUA + CommandHandler.decode(-7136, -2797));
    }

    // decodes an entry of the string table once and caches it
    private static String decode(int id, int seed) {
        int index = (id ^ 0xFFFFE429) & 0xFFFF;
        if (decodedStrings[index] == null) {
            char[] cArray = encodedStrings[index].toCharArray();
            int offset = switch (cArray[0] & 0xFF) {
                case 0 -> 70;
                case 1 -> 49;
                case 2 -> 98;
                case 3 -> 159;
                case 4 -> 100;
                case 5 -> 190;
                case 6 -> 170;
                case 7 -> 237;
                case 8 -> 199;
                case 9 -> 235;
                case 10 -> 160;
                case 11 -> 130;
                case 12 -> 101;
                case 13 -> 158;
                case 14 -> 204;
                case 15 -> 103;
                case 16 -> 225;
                case 17 -> 181;
                case 18 -> 178;
                case 19 -> 155;
                case 20 -> 218;
                case 21 -> 137;
                case 22 -> 242;
                case 23 -> 20;
                case 24 -> 143;
                case 25 -> 93;
                case 26 -> 248;
                case 27 -> 81;
                case 28 -> 173;
                case 29 -> 209;
                case 30 -> 191;
                case 31 -> 187;
                case 32 -> 221;
                case 33 -> 223;
                case 34 -> 13;
                case 35 -> 39;
                case 36 -> 247;
                case 37 -> 168;
                case 38 -> 91;
                case 39 -> 216;
                case 40 -> 180;
                case 41 -> 141;
                case 42 -> 154;
                case 43 -> 33;
                case 44 -> 210;
                case 45 -> 230;
                case 46 -> 7;
                case 47 -> 198;
                case 48 -> 166;
                case 49 -> 220;
                case 50 -> 38;
                case 51 -> 65;
                case 52 -> 104;
                case 53 -> 92;
                case 54 -> 53;
                case 55 -> 109;
                case 56 -> 245;
                case 57 -> 202;
                case 58 -> 52;
                case 59 -> 194;
                case 60 -> 196;
                case 61 -> 95;
                case 62 -> 217;
                case 63 -> 177;
                case 64 -> 42;
                case 65 -> 2;
                case 66 -> 25;
                case 67 -> 76;
                case 68 -> 186;
                case 69 -> 29;
                case 70 -> 185;
                case 71 -> 246;
                case 72 -> 86;
                case 73 -> 79;
                case 74 -> 31;
                case 75 -> 72;
                case 76 -> 16;
                case 77 -> 136;
                case 78 -> 200;
                case 79 -> 211;
                case 80 -> 132;
                case 81 -> 14;
                case 82 -> 55;
                case 83 -> 145;
                case 84 -> 114;
                case 85 -> 197;
                case 86 -> 58;
                case 87 -> 244;
                case 88 -> 106;
                case 89 -> 117;
                case 90 -> 203;
                case 91 -> 119;
                case 92 -> 35;
                case 93 -> 157;
                case 94 -> 8;
                case 95 -> 51;
                case 96 -> 83;
                case 97 -> 252;
                case 98 -> 90;
                case 99 -> 184;
                case 100 -> 85;
                case 101 -> 161;
                case 102 -> 238;
                case 103 -> 6;
                case 104 -> 111;
                case 105 -> 206;
                case 106 -> 126;
                case 107 -> 66;
                case 108 -> 47;
                case 109 -> 1;
                case 110 -> 80;
                case 111 -> 125;
                case 112 -> 102;
                case 113 -> 26;
                case 114 -> 64;
                case 115 -> 57;
                case 116 -> 152;
                case 117 -> 27;
                case 118 -> 249;
                case 119 -> 144;
                case 120 -> 107;
                case 121 -> 54;
                case 122 -> 179;
                case 123 -> 142;
                case 124 -> 34;
                case 125 -> 32;
                case 126 -> 78;
                case 127 -> 227;
                case 128 -> 67;
                case 129 -> 61;
                case 130 -> 128;
                case 131 -> 63;
                case 132 -> 207;
                case 133 -> 87;
                case 134 -> 195;
                case 135 -> 234;
                case 136 -> 110;
                case 137 -> 118;
                case 138 -> 17;
                case 139 -> 108;
                case 140 -> 105;
                case 141 -> 233;
                case 142 -> 124;
                case 143 -> 228;
                case 144 -> 84;
                case 145 -> 123;
                case 146 -> 214;
                case 147 -> 254;
                case 148 -> 250;
                case 149 -> 163;
                case 150 -> 134;
                case 151 -> 99;
                case 152 -> 40;
                case 153 -> 139;
                case 154 -> 172;
                case 155 -> 45;
                case 156 -> 201;
                case 157 -> 224;
                case 158 -> 10;
                case 159 -> 74;
                case 160 -> 30;
                case 161 -> 149;
                case 162 -> 12;
                case 163 -> 182;
                case 164 -> 112;
                case 165 -> 21;
                case 166 -> 162;
                case 167 -> 22;
                case 168 -> 115;
                case 169 -> 205;
                case 170 -> 43;
                case 171 -> 44;
                case 172 -> 174;
                case 173 -> 56;
                case 174 -> 19;
                case 175 -> 96;
                case 176 -> 147;
                case 177 -> 46;
                case 178 -> 73;
                case 179 -> 193;
                case 180 -> 219;
                case 181 -> 135;
                case 182 -> 167;
                case 183 -> 121;
                case 184 -> 3;
                case 185 -> 50;
                case 186 -> 122;
                case 187 -> 129;
                case 188 -> 255;
                case 189 -> 71;
                case 190 -> 120;
                case 191 -> 169;
                case 192 -> 208;
                case 193 -> 59;
                case 194 -> 89;
                case 195 -> 28;
                case 196 -> 82;
                case 197 -> 94;
                case 198 -> 239;
                case 199 -> 251;
                case 200 -> 164;
                case 201 -> 226;
                case 202 -> 151;
                case 203 -> 171;
                case 204 -> 133;
                case 205 -> 213;
                case 206 -> 236;
                case 207 -> 68;
                case 208 -> 88;
                case 209 -> 77;
                case 210 -> 36;
                case 211 -> 232;
                case 212 -> 212;
                case 213 -> 5;
                case 214 -> 131;
                case 215 -> 253;
                case 216 -> 113;
                case 217 -> 156;
                case 218 -> 188;
                case 219 -> 69;
                case 220 -> 0;
                case 221 -> 153;
                case 222 -> 15;
                case 223 -> 60;
                case 224 -> 222;
                case 225 -> 231;
                case 226 -> 48;
                case 227 -> 9;
                case 228 -> 24;
                case 229 -> 175;
                case 230 -> 150;
                case 231 -> 229;
                case 232 -> 165;
                case 233 -> 146;
                case 234 -> 97;
                case 235 -> 116;
                case 236 -> 37;
                case 237 -> 4;
                case 238 -> 241;
                case 239 -> 192;
                case 240 -> 240;
                case 241 -> 23;
                case 242 -> 148;
                case 243 -> 243;
                case 244 -> 127;
                case 245 -> 138;
                case 246 -> 183;
                case 247 -> 140;
                case 248 -> 41;
                case 249 -> 176;
                case 250 -> 189;
                case 251 -> 75;
                case 252 -> 62;
                case 253 -> 11;
                case 254 -> 215;
                default -> 18;
            };
            int evenKey = (seed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            int position = 0;
            while (position < cArray.length) {
                if (position % 2 == 0) {
                    cArray[position] = (char)(cArray[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[position]) & 0xFF;
                } else {
                    cArray[position] = (char)(cArray[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[position]) & 0xFF;
                }
                ++position;
            }
            decodedStrings[index] = new String(cArray).intern();
        }
        return decodedStrings[index];
    }
}

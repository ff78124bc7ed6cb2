package com.welvinia.mineabledragonegg.remap;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps class, method and field names through lookup tables whose keys are digests of the names, so
 * no plain names are stored. Every public method returns its input unchanged when no mapping
 * applies or anything throws.
 */
public class NameRemapper {
    private static final String[] st;
    private static final String[] sc;
    /**
     * Keyed by Class and holding internal names. mappedClassName reads it, so a method key uses
     * the mapped name of each parameter type.
     */
    private static HashMap classNames;
    /**
     * Keyed by Class.getName(), so classes with the same name from different loaders share one
     * entry.
     */
    private static HashMap hierarchyCache;
    /**
     * Holds the decoded result for each probed key, or the "" literal when the key has no mapping.
     */
    private static HashMap lookupCache;
    private static MessageDigest digest;
    /**
     * Keys are the signed BigInteger form of a digest; values are still encoded until
     * decodeWithKey runs on them.
     */
    private static HashMap hashToName;
    private static String salt;
    private static String charsetName;
    private static String separator;
    private static final boolean verbose = false;
    private static int index;

    static {
        st=new String[] {
            "n~H\u008b\u00a1\uffe8\uff24\u0011\uff15\u00f5\uff12\uff7f\u001bC\u00a8\u00b5\uffda\u0017\u00a5\u00e4\u0011\uff7b\uff82\u00a8\uff42l\uff52\uff40\u00fa\u0014\u0019\u0081\uff52I\u0091\u00c3T\uff28\uff9f\u00e1\uffb1\u0084\uff2d\uffd8k3\u008c\u00bf\u00e5\u0088QG\u00dd\u00fcV\u00fbP\u001eT}\u00b9S\u008c\u0090\u009f]\u00b7\u00e4\u00a1\u00d6JT\uffbely\uff97\uffae\u00de\uff89\uffa2j\u000b\uff4b\uffbf\u009fw\uff78\u0083\ufff9_\u00d3\ufffc\uff85\u0003\uff27\uff9a\u0011\u00a6\uff28\uffe3Cq\uff3d\u00fd\uff89\u00b51\uff62\uff6ee\uff79\uff06\u001b4\uffec\uffcf\u00ef{\uff5be\uff00,g\uffe6\uffb1\u00f3\uff99\uff0e\u008c\u00be\uffd8\uff14\u0001\u0086x\u00d7S\u00842\u00e5\u00c0\u00f0\u00de-$\u0018\u0006\u00c1\u00c87\u009f\u00bap\u0017z[#-",
            "*\uff11~\u00e8\u00a5\u00e0\u0082\u00a6h\u00f1\u00aa!\u0083\u007f\u00a0&>\u00d6\"{\u00cfp\u008d\u007f\u00a1\u0019\u008c\u00d1\u00a4E\uff4c\u0093\u00d3\u001e\u0086!B\u0009Yp\u00e9\u00bd5\u00d2\u001dU\u00f5\u00ab\u00d3\u00be7\u00b3\u00c9HV\u0006\u0088\u008f"
        };
        sc=new String[st.length];
        classNames=new HashMap();
        hierarchyCache=new HashMap();
        lookupCache=new HashMap();
        hashToName=new HashMap();
        salt="remap";
        charsetName="UTF-8";
        separator=" ";
        try {
            digest=MessageDigest.getInstance("MD5");
            loadMappings( hashToName );
            initStageB( hashToName );
            initStageC( hashToName );
            initStageD( hashToName );
            initStageE( hashToName );
            initStageF( hashToName );
            initStageG( hashToName );
            initStageH( hashToName );
            initStageI( hashToName );
            initStageJ( hashToName );
            initStageK( hashToName );
        } catch ( Throwable t ) {
            // without tables every public method returns its input
            digest=null;
        }
    }

    private static void loadMappings( HashMap h )
    {
        // Both payloads are merged into the same map, so a hash that appears in both keeps the
        // later entry.
        parseEntries( h, decodeString(-3683, -25983) );
        parseEntries( h, decodeString(-3684, 24738) );
    }

    // Each entry is a length-prefixed name followed by a length-prefixed base-36 hash key.
    private static void parseEntries( HashMap map, String payload )
    {
        // The do/while reads the first length before any bound check, so an empty payload throws
        // at charAt(0).
        int end=payload.length();
        int i=0;
        do {
            // Each length is one char, so a single entry part holds at most 65535 chars.
            int keyLen=payload.charAt(i++);
            String keyWithName=payload.substring(i,i+keyLen);
            i+=keyWithName.length();

            int valLen=payload.charAt(i++);
            String valWithHash=payload.substring(i,i+valLen);
            i+=valWithHash.length();

            // The base-36 text may carry a leading '-'. This is needed because the keys built in
            // lookupMapping come from signed digest bytes.
            map.put( new BigInteger(valWithHash, 36), keyWithName );
        } while ( i < end );
    }
    
    
    public static String remapDescriptor( String descriptor )
    {
        if (digest==null )
            return descriptor;
        try {
            // idx is the array depth, provided all '[' characters are leading.
            // "[[Ljava/lang/String;" gives idx 2 and "Ljava/lang/String;". A non-array descriptor
            // gives idx 0.
            int idx=descriptor.lastIndexOf("[")+1;
            String className=descriptor.substring(idx);
            // "[I" leaves a one-char element type, which is returned as is. A bare "I" has idx 0
            // and still reaches the lookup.
            if ( idx > 0 && className.length()==1 )
                // a primitive array type
                return descriptor;
    
            boolean isObjectType=false;
            if ( className.charAt(0)=='L' && className.charAt(className.length()-1)==';' ) {
                isObjectType=true;
                className=className.substring(1,className.length()-1);
            }
    
            // Lookup keys use '/' form. Dotted input is converted for the lookup, and the result
            // is converted back so the caller gets the same style it passed in.
            boolean dotted=className.indexOf('.')>-1;
            if ( dotted ) className=className.replace('.','/');
    
            // A class key ends with the separator. This keeps it apart from a field key, which is
            // class + separator + name.
            String mapping=lookupMapping(className+separator );
            if ( mapping==null )
                return descriptor;             
            if ( dotted ) mapping=mapping.replace('/', '.');
            
            StringBuilder sb=new StringBuilder();
            // Rebuilds the same array depth and L...; wrapping around the mapped name.
            for ( int i=0;i<idx;i++ ) sb.append('[');
            if ( isObjectType ) sb.append('L');
            sb.append(mapping);
            if ( isObjectType ) sb.append(';');
            return sb.toString();
        } catch ( Throwable t ) {
            return descriptor;
        }
    }
    

    static public String remapMethod( String name, Class cls, Class[] params )
    {
        if (digest==null)
            return name;
        if ( cls==null ) 
            return name;
        try {
            String clsName=cls.getName().replace('.','/');
            
            // The method key is separator, name, separator, then each parameter type followed by a
            // separator. For int foo(String) on a/B this gives "a/B" + sep + "foo" + sep + "int" +
            // sep + "java/lang/String" + sep.
            StringBuilder sb=new StringBuilder();
            sb.append(separator);
            sb.append(name);
            sb.append(separator);
            
            // With no parameters the key ends right after the name's separator.
            if ( params!=null && params.length>0 ) {
                for ( int i=0;i<params.length; i++ ) {
                    // Parameter types are written in their mapped form if one is recorded,
                    // otherwise as the plain internal name.
                    String paramName = mappedClassName(params[i]);
                    
                    sb.append( paramName ).append(separator); 
                }
            } 
            String methodKey = sb.toString();
            // The declaring class is tried first. Supertypes are only searched when it has no
            // entry.
            String localKey=clsName + methodKey;
            
            String nameMapping=lookupMapping( localKey );
            if ( nameMapping!=null ) {
                return nameMapping;
            }
    
            // search up the inheritance hierarchy for the method.
            String pulledName=lookupInHierarchy( cls, methodKey );       
            if ( pulledName==null ) {
                return name;
            }
                        
            return pulledName;
            
        } catch ( Throwable t ) {
            return name;
        }
    }
    
    static public String remapField( Class cls, String name )
    {
        if (digest==null)
            return name;
        if ( cls==null ) 
            return name;
        
        try {
            String clsName=cls.getName().replace('.','/');
            
            StringBuilder sb=new StringBuilder();
            // A field key has no trailing separator, so it cannot collide with a method key built
            // for the same name.
            sb.append(separator);
            sb.append(name);
            
            String fieldKey = sb.toString();
            String localKey=clsName + fieldKey;
            
            String nameMapping=lookupMapping( localKey );
            if ( nameMapping!=null ) {
                return nameMapping;
            }
    
            // search up the inheritance hierarchy for the field.
            String pulledName=lookupInHierarchy( cls, fieldKey );       
            if ( pulledName==null ) {
                return name;
            }

            return pulledName;
        } catch ( Throwable t ) {
            return name;
        }
    }
    
    static private String lookupMapping( String partialKey ) 
    {
        // Hits and misses are both cached, so each key is hashed at most once.
        String foundName=(String)lookupCache.get( partialKey );
        if ( foundName == null ) {
        if ( foundName != "" ) {
            digest.reset();
            try {
                // The key must be hashed in the same charset that was used to build the tables, or
                // no hash will match.
                byte[] bytes=partialKey.getBytes(charsetName);
                digest.update(bytes);
            } catch ( UnsupportedEncodingException e ) {};

            byte[] digested=digest.digest();
            // The signed constructor reads the digest as two's complement. A digest whose first
            // byte is 0x80 or higher becomes a negative key.
            BigInteger key=new BigInteger(digested);
            
            
            foundName=(String)hashToName.get(key);
            if ( foundName!=null ) {
                // decode the mapped name
                foundName=decodeWithKey( partialKey, foundName );  
                // The decoded name is cached, not the encoded one, so later hits skip
                // decodeWithKey.
                lookupCache.put( partialKey, foundName );
            } else {
                // The cached "" is the same interned literal that the identity tests compare
                // against. That is why a cached miss is told apart from an absent entry.
                lookupCache.put( partialKey, "" );
            }
        }
        }
        // Callers never see the "" marker; they get null for "no mapping".
        if ( foundName=="" )
            return null;
        return foundName;
    }

    
    /**
     * XORs each char of encValue with a digest of lookupKey + salt. The value can only be
     * recovered with the exact key that located it.
     */
    static private String decodeWithKey( String lookupKey, String encValue )
    {
        digest.reset();
        
        // The salt makes the decoding pad differ from the digest used as the table key, even
        // though both come from the same string.
        String keyString=lookupKey + salt;
        byte[] keyBytes=null;
        try {
            keyBytes=keyString.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            ;
        }
        digest.update(keyBytes);
        
        byte[] digested=digest.digest();
        char[] chars=encValue.toCharArray();
        StringBuilder result=new StringBuilder(chars.length);
        for ( int i=0;i<chars.length; i++ ) {
            char c=chars[i];
            byte b=0;
            // Indexes below length-1 use the byte directly, and the rest wrap by modulo. With a
            // 16-byte digest, char 15 uses byte 15 and char 20 uses byte 4.
            if ( i<digested.length-1 )
                b=digested[i];
            else
                b=digested[i%digested.length];
            
            // A negative byte sign-extends when cast to char. Byte -1 XORs with 0xFFFF, so the
            // high bits of the char flip as well.
            c = (char) (c ^ (char) b);          
            
            result.append(c);
        }
        return result.toString();
    }
    
    static private String lookupInHierarchy( Class c, String memberKey )
    {
        // The list order sets priority: the superclass chain is searched depth-first before each
        // level's interfaces, and the first hit wins.
        ArrayList hierarchy=getHierarchy(c);
        for ( int i=0,sz=hierarchy.size();i<sz; i++ ) {
            String superName=(String)hierarchy.get(i);
            String key=superName+memberKey;
            String pulledName=lookupMapping(key);
            if ( pulledName!=null )
                return pulledName;
        }
        return null;    
    }
    
    static private String mappedClassName( Class cls )
    {
        // Falls back to the plain internal name for any class not in classNames.
        if ( classNames.containsKey(cls) )
            return (String)classNames.get(cls);
        else
            return cls.getName().replace('.','/');
    }

    static private ArrayList getHierarchy( Class cls )
    {
        String clsName=cls.getName();
        // Built once per class name and then reused. The cached list is returned shared, so
        // callers must not modify it.
        ArrayList result=(ArrayList)hierarchyCache.get(clsName);
        if ( result!=null )
            return result;
        
        result=new ArrayList();
        
        // Tracks visited types so that an interface reached by more than one path is listed and
        // walked only once.
        HashMap done=new HashMap();
        deepPullInHierarchy( cls, result, done );
        hierarchyCache.put( clsName, result );
        return result;
    }
    
    static private void deepPullInHierarchy( Class lowest, ArrayList accum, HashMap processed ) 
    {
        // getSuperclass is null for interfaces and for Object. Interface walks therefore only
        // follow their super-interfaces.
        Class sup=lowest.getSuperclass();
        if ( sup!=null && !processed.containsKey( sup ) ) {
            // Superclass names are added before recursing, so nearer ancestors come earlier in the
            // list.
            accum.add( internalName(sup) );
            processed.put(sup, sup);
            deepPullInHierarchy(sup,accum, processed);
        }
        Class[] interfacesDeclared=lowest.getInterfaces();
        for ( int i=0;i<interfacesDeclared.length;i++ ) {
            Class iface=interfacesDeclared[i];
            if ( processed.containsKey(iface) ) {
                continue;
            }
            String ifaceName=internalName(iface);
            accum.add( ifaceName );
            processed.put(iface, iface);
            deepPullInHierarchy(iface, accum, processed);
        }
        
    }
    
    static private String internalName( Class c )
    {
        return c.getName().replace('.','/');
    }
    

    private static void initStageB( HashMap h )
    {

    }
    
    private static void initStageC( HashMap h )
    {
        
    }
    
    private static void initStageD( HashMap h )
    {
        
    }
    
    private static void initStageE( HashMap h )
    {
        
    }

    private static void initStageF( HashMap h )
    {
        
    }

    private static void initStageG( HashMap h )
    {
        
    }

    private static void initStageH( HashMap h )
    {
        
    }

    private static void initStageI( HashMap h )
    {
        
    }

    private static void initStageJ( HashMap h )
    {
        
    }

    private static void initStageK( HashMap h )
    {
        
    }
    
    
    /**
     * Decodes entry st[n] once and caches the interned result in sc[n]. The first argument selects
     * the entry, and the second supplies the two starting key bytes.
     */
    private static String decodeString( int globriFriction, int encorParameterus)
    {
        // Only the low 16 bits of the XORed value are used as the index.
        int infinitudeCode=(globriFriction ^ 0xFFFFf19d) & 0xffff ;
        String gresult=sc[infinitudeCode];
        if ( gresult==null ) {
            char[] entryCode=st[infinitudeCode].toCharArray();
            
            // Only the low byte of the first encoded char selects the seed. Values with no case of
            // their own, such as 255, take the default.
            int sequenceCode=entryCode[0]&0xff;
            int seed;
            switch ( sequenceCode ) {
                case 0: seed=20; break;
                case 1: seed=117; break;
                case 2: seed=33; break;
                case 3: seed=9; break;
                case 4: seed=140; break;
                case 5: seed=53; break;
                case 6: seed=158; break;
                case 7: seed=74; break;
                case 8: seed=112; break;
                case 9: seed=230; break;
                case 10: seed=114; break;
                case 11: seed=89; break;
                case 12: seed=127; break;
                case 13: seed=185; break;
                case 14: seed=126; break;
                case 15: seed=237; break;
                case 16: seed=110; break;
                case 17: seed=205; break;
                case 18: seed=87; break;
                case 19: seed=105; break;
                case 20: seed=120; break;
                case 21: seed=167; break;
                case 22: seed=211; break;
                case 23: seed=107; break;
                case 24: seed=45; break;
                case 25: seed=239; break;
                case 26: seed=219; break;
                case 27: seed=227; break;
                case 28: seed=216; break;
                case 29: seed=11; break;
                case 30: seed=63; break;
                case 31: seed=214; break;
                case 32: seed=213; break;
                case 33: seed=73; break;
                case 34: seed=81; break;
                case 35: seed=165; break;
                case 36: seed=135; break;
                case 37: seed=84; break;
                case 38: seed=93; break;
                case 39: seed=245; break;
                case 40: seed=215; break;
                case 41: seed=46; break;
                case 42: seed=119; break;
                case 43: seed=183; break;
                case 44: seed=188; break;
                case 45: seed=68; break;
                case 46: seed=22; break;
                case 47: seed=24; break;
                case 48: seed=149; break;
                case 49: seed=2; break;
                case 50: seed=34; break;
                case 51: seed=207; break;
                case 52: seed=102; break;
                case 53: seed=57; break;
                case 54: seed=116; break;
                case 55: seed=186; break;
                case 56: seed=143; break;
                case 57: seed=154; break;
                case 58: seed=180; break;
                case 59: seed=55; break;
                case 60: seed=10; break;
                case 61: seed=172; break;
                case 62: seed=176; break;
                case 63: seed=1; break;
                case 64: seed=44; break;
                case 65: seed=247; break;
                case 66: seed=204; break;
                case 67: seed=7; break;
                case 68: seed=178; break;
                case 69: seed=58; break;
                case 70: seed=3; break;
                case 71: seed=76; break;
                case 72: seed=98; break;
                case 73: seed=155; break;
                case 74: seed=12; break;
                case 75: seed=254; break;
                case 76: seed=161; break;
                case 77: seed=195; break;
                case 78: seed=196; break;
                case 79: seed=173; break;
                case 80: seed=16; break;
                case 81: seed=235; break;
                case 82: seed=251; break;
                case 83: seed=220; break;
                case 84: seed=244; break;
                case 85: seed=250; break;
                case 86: seed=118; break;
                case 87: seed=72; break;
                case 88: seed=171; break;
                case 89: seed=166; break;
                case 90: seed=29; break;
                case 91: seed=121; break;
                case 92: seed=144; break;
                case 93: seed=131; break;
                case 94: seed=210; break;
                case 95: seed=80; break;
                case 96: seed=141; break;
                case 97: seed=156; break;
                case 98: seed=236; break;
                case 99: seed=162; break;
                case 100: seed=191; break;
                case 101: seed=88; break;
                case 102: seed=134; break;
                case 103: seed=187; break;
                case 104: seed=21; break;
                case 105: seed=104; break;
                case 106: seed=78; break;
                case 107: seed=77; break;
                case 108: seed=175; break;
                case 109: seed=49; break;
                case 110: seed=62; break;
                case 111: seed=86; break;
                case 112: seed=198; break;
                case 113: seed=65; break;
                case 114: seed=136; break;
                case 115: seed=148; break;
                case 116: seed=194; break;
                case 117: seed=221; break;
                case 118: seed=108; break;
                case 119: seed=92; break;
                case 120: seed=23; break;
                case 121: seed=128; break;
                case 122: seed=43; break;
                case 123: seed=17; break;
                case 124: seed=54; break;
                case 125: seed=38; break;
                case 126: seed=248; break;
                case 127: seed=137; break;
                case 128: seed=75; break;
                case 129: seed=52; break;
                case 130: seed=5; break;
                case 131: seed=27; break;
                case 132: seed=36; break;
                case 133: seed=85; break;
                case 134: seed=42; break;
                case 135: seed=226; break;
                case 136: seed=129; break;
                case 137: seed=150; break;
                case 138: seed=115; break;
                case 139: seed=25; break;
                case 140: seed=124; break;
                case 141: seed=241; break;
                case 142: seed=64; break;
                case 143: seed=99; break;
                case 144: seed=147; break;
                case 145: seed=170; break;
                case 146: seed=123; break;
                case 147: seed=177; break;
                case 148: seed=133; break;
                case 149: seed=40; break;
                case 150: seed=109; break;
                case 151: seed=56; break;
                case 152: seed=142; break;
                case 153: seed=125; break;
                case 154: seed=122; break;
                case 155: seed=243; break;
                case 156: seed=192; break;
                case 157: seed=203; break;
                case 158: seed=30; break;
                case 159: seed=249; break;
                case 160: seed=14; break;
                case 161: seed=246; break;
                case 162: seed=97; break;
                case 163: seed=130; break;
                case 164: seed=206; break;
                case 165: seed=240; break;
                case 166: seed=83; break;
                case 167: seed=39; break;
                case 168: seed=182; break;
                case 169: seed=79; break;
                case 170: seed=48; break;
                case 171: seed=0; break;
                case 172: seed=224; break;
                case 173: seed=238; break;
                case 174: seed=50; break;
                case 175: seed=111; break;
                case 176: seed=253; break;
                case 177: seed=202; break;
                case 178: seed=163; break;
                case 179: seed=6; break;
                case 180: seed=209; break;
                case 181: seed=13; break;
                case 182: seed=197; break;
                case 183: seed=71; break;
                case 184: seed=231; break;
                case 185: seed=229; break;
                case 186: seed=69; break;
                case 187: seed=174; break;
                case 188: seed=28; break;
                case 189: seed=152; break;
                case 190: seed=228; break;
                case 191: seed=223; break;
                case 192: seed=132; break;
                case 193: seed=153; break;
                case 194: seed=218; break;
                case 195: seed=179; break;
                case 196: seed=151; break;
                case 197: seed=181; break;
                case 198: seed=51; break;
                case 199: seed=94; break;
                case 200: seed=222; break;
                case 201: seed=66; break;
                case 202: seed=199; break;
                case 203: seed=106; break;
                case 204: seed=95; break;
                case 205: seed=169; break;
                case 206: seed=31; break;
                case 207: seed=103; break;
                case 208: seed=138; break;
                case 209: seed=159; break;
                case 210: seed=184; break;
                case 211: seed=193; break;
                case 212: seed=70; break;
                case 213: seed=233; break;
                case 214: seed=139; break;
                case 215: seed=208; break;
                case 216: seed=217; break;
                case 217: seed=32; break;
                case 218: seed=234; break;
                case 219: seed=200; break;
                case 220: seed=212; break;
                case 221: seed=146; break;
                case 222: seed=60; break;
                case 223: seed=82; break;
                case 224: seed=164; break;
                case 225: seed=232; break;
                case 226: seed=19; break;
                case 227: seed=61; break;
                case 228: seed=8; break;
                case 229: seed=90; break;
                case 230: seed=91; break;
                case 231: seed=67; break;
                case 232: seed=160; break;
                case 233: seed=18; break;
                case 234: seed=96; break;
                case 235: seed=252; break;
                case 236: seed=41; break;
                case 237: seed=190; break;
                case 238: seed=189; break;
                case 239: seed=37; break;
                case 240: seed=157; break;
                case 241: seed=26; break;
                case 242: seed=168; break;
                case 243: seed=225; break;
                case 244: seed=47; break;
                case 245: seed=255; break;
                case 246: seed=100; break;
                case 247: seed=242; break;
                case 248: seed=201; break;
                case 249: seed=113; break;
                case 250: seed=4; break;
                case 251: seed=59; break;
                case 252: seed=35; break;
                case 253: seed=145; break;
                case 254: seed=101; break;
                default: seed=15;
            
            };
            
            int ind=seed;
            // The start key for even positions is the low byte of the second argument minus the
            // seed, wrapped into 0 to 255.
            int countf=(encorParameterus & 0xff) - ind;
            if ( countf < 0 ) countf+=256;
            // The start key for odd positions is bits 8 to 15 of the second argument minus the
            // seed, wrapped the same way.
            int bible=((encorParameterus&0xffff)>>>8)- ind;
            if ( bible < 0 ) bible+=256;
    
            // even and odd positions are decoded with separate rolling keys
            for ( int i=0; i<entryCode.length; i++ )
            {
                if ( i % 2 == 0 ) {
                    entryCode[i]^=countf;
                    // Shifts the key right by 3 and left by 5. After the mask this acts as an
                    // 8-bit rotate right by 3, which is then mixed with the decoded char. Each
                    // position's key therefore depends on the output before it.
                    countf=(countf>>>3 | countf<<5);
                    // The mask keeps the key to one byte, even when the decoded char is above 255.
                    countf= (countf^entryCode[i])&0xff;
                } else {
                    entryCode[i]^=bible;
                    bible=(bible>>>3 | bible<<5);
                    bible= (bible^entryCode[i])&0xff;      
                }
            }
            gresult=new String(entryCode);
            // Interned, so equal decoded strings share one instance.
            sc[infinitudeCode]=gresult.intern();
        }
        return sc[infinitudeCode];
    }
    
}

/*
 * Pure-Java gzip decoder: inflateGzip checks the header, skips its optional fields, reads the
 * uncompressed size from the last four bytes, then decodes stored, fixed-Huffman and
 * dynamic-Huffman deflate blocks into an output array allocated at that size. All decoder state,
 * from input and output arrays to the bit cursor and lookup tables, lives in static fields shared
 * by the helpers, so inflateGzip is synchronized and clears everything in finally; the helpers
 * work only while it runs. readBits and decodeSymbol consume bits least-significant first and
 * share byteStack and bitStack, so extra bits and Huffman symbols can follow each other within a
 * byte. buildHuffmanTable turns code lengths into binary trees packed into int arrays that
 * decodeSymbol walks.
 */
package com.velvidex.jar.request;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import mqq.app.MobileQQ;

public class GZIP {
    /**
     * Bit masks of the header flag byte: text hint, header CRC, extra field, file name and
     * comment.
     */
    private static final int FLAG_FTEXT = 1;
    private static final int FLAG_FHCRC = 2;
    private static final int FLAG_FEXTRA = 4;
    private static final int FLAG_FNAME = 8;
    private static final int FLAG_FCOMMENT = 16;
    /**
     * 不压缩
     */
    private static final int BLOCK_STORED = 0;
    /**
     * 静态哈夫曼压缩
     */
    private static final int BLOCK_FIXED = 1;
    /**
     * 动态哈夫曼压缩
     */
    private static final int BLOCK_DYNAMIC = 2;
    /**
     * Type 3 is not a valid block type; inflateGzip rejects it in its default branch.
     */
    private static final int BLOCK_INVALID = 3;
    /**
     * 最大码长
     */
    private static final int MAX_CODE_LENGTH = 0x10; // 16
    /**
     * 287个压缩字符
     */
    private static final int MAX_LITERAL_CODE = 0x11f; // 287
    /**
     * 0x1f个码
     */
    private static final int MAX_DISTANCE_CODE = 0x1f; // 31
    /**
     * 18个码长
     */
    private static final int MAX_BIT_LENGTH_CODE = 0x12; // 18
    /**
     * 终止字符
     */
    private static final int END_OF_BLOCK = 0x100; // 256
    /**
     * DEFLATE最大压缩比
     */
    private static final int MAX_DEFLATE_RATIO = 1032;
    /**
     * 缓冲压缩后编码
     */
    private static byte[] inputBuffer;
    /**
     * 缓冲解压编码
     */
    private static byte[] outputBuffer;
    /**
     * 长度编码
     */
    private static byte[] lengthExtraBits;
    /**
     * 距离编码
     */
    private static byte[] distanceExtraBits;
    /**
     * Base match length for each length symbol minus 257, filled by inflateGzip and cleared in its
     * finally block.
     */
    private static short[] lengthBase;
    /**
     * Base distance for each distance symbol 0 to 29.
     */
    private static short[] distanceBase;
    /**
     * Order in which the 3-bit lengths of the code-length alphabet appear in a dynamic block
     * header.
     */
    private static byte[] codeLengthOrder;
    /**
     * 输入字节索引
     */
    private static int bitPos;
    /**
     * 当前字节
     */
    private static int byteStack;
    /**
     * 位索引
     */
    private static int bitStack;
    /**
     * 输出字节索引
     */
    private static int bytePos;

    public GZIP() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    //从给定的字节数组中解压GZ
    public static DataInputStream decompressToStream(byte[] gzData) throws IOException {
        // The whole decompressed output is held in memory before the stream is wrapped around it.
        byte[] raw = decompress(gzData);
        return new DataInputStream(new ByteArrayInputStream(raw));
    }

    //解压GZ
    public static byte[] decompress(byte[] gzData) throws IOException {
        return inflateGzip(gzData, 0);
    }

    //从指定的字节偏移中解压GZ数据
    public static byte[] decompressFrom(byte[] gzData, int offset) throws IOException {
        // offset is where the gzip magic starts in gzData; bytes before it are ignored, and the
        // size limit is computed from the bytes after it.
        return inflateGzip(gzData, offset);
    }

    /**
     * 解压
     *
     * @param input 压缩
     * @param skip  偏移量
     * @return 解压
     * @throws IOException
     */
    private static synchronized byte[] inflateGzip(byte[] input, int skip) throws IOException {
        //最后一个块的标志
        int BLOCK_FINAL = 1;
        // The helpers read and write the static fields set here, which is why the method is
        // synchronized and resets them in finally.
        try {
            inputBuffer = input;
            bitPos = skip;
            //读取魔数
            int magic = readBits(16);
            // readBits is least-significant first, so the bytes 0x1f 0x8b read as 0x8b1f; the
            // following byte must be 8, the deflate method.
            if ((magic != 0x8b1f) || (readBits(8) != 8)) {
                throw new IOException("Invalid GZIP format");
            }
            //读取头部标志
            int headerFlag = readBits(8);
            // Skips the four-byte modification time, the extra-flags byte and the OS byte; the
            // header is byte aligned, so bitPos counts bytes here.
            bitPos += 6;


            if ((headerFlag & 0x04) != 0) {
                // The extra field is preceded by its two-byte length, which is read and then
                // skipped together with the field.
                bitPos += readBits(16);
            }
            if ((headerFlag & 0x08) != 0) {
                // The file name and the comment end in a zero byte; the post-increment leaves
                // bitPos just past it.
                while (inputBuffer[bitPos++] != 0) {
                }
            }
            if ((headerFlag & 0x10) != 0) {
                while (inputBuffer[bitPos++] != 0) {
                }
            }
            if ((headerFlag & 0x02) != 0) {
                // Skips the two-byte header CRC without checking it.
                bitPos += 2;
            }
            int tmp = bitPos;
            // The uncompressed size sits in the last four bytes, little endian: trailing bytes 10
            // 27 00 00 give 0x2710 = 10000. bitPos is saved before and restored after this read.
            bitPos = inputBuffer.length - 4;
            int outputSize = readBits(16) | (readBits(16) << 0x10);
            // Computed as long so a large input cannot overflow. A size above 2^31-1 reads as
            // negative and is rejected, as is one above 1032 times the input: a 100-byte input
            // allows at most 103,200 output bytes.
            long maxOutputSize = (long) (inputBuffer.length - skip) * MAX_DEFLATE_RATIO;
            if (outputSize < 0 || outputSize > maxOutputSize) {
                throw new IOException("Invalid GZIP format");
            }
            // Decoding writes straight into this array, so its length caps the output.
            outputBuffer = new byte[outputSize];
            bitPos = tmp;
            // Extra-bit counts indexed by length symbol minus 257; unset entries are zero, so the
            // first eight length symbols and the one for length 258 take no extra bits.
            byte[] extraLengthBits = new byte[31];
            extraLengthBits[8] = 1;
            extraLengthBits[9] = 1;
            extraLengthBits[10] = 1;
            extraLengthBits[11] = 1;
            extraLengthBits[12] = 2;
            extraLengthBits[13] = 2;
            extraLengthBits[14] = 2;
            extraLengthBits[15] = 2;
            extraLengthBits[16] = 3;
            extraLengthBits[17] = 3;
            extraLengthBits[18] = 3;
            extraLengthBits[19] = 3;
            extraLengthBits[20] = 4;
            extraLengthBits[21] = 4;
            extraLengthBits[22] = 4;
            extraLengthBits[23] = 4;
            extraLengthBits[24] = 5;
            extraLengthBits[25] = 5;
            extraLengthBits[26] = 5;
            extraLengthBits[27] = 5;
            extraLengthBits[29] = 99;
            extraLengthBits[30] = 99;
            lengthExtraBits = extraLengthBits;
            // Example: symbol 269 is index 12, base 19 with 2 extra bits, so it covers lengths 19
            // to 22.
            short[] baseLength = new short[31];
            baseLength[0] = 3;
            baseLength[1] = 4;
            baseLength[2] = 5;
            baseLength[3] = 6;
            baseLength[4] = 7;
            baseLength[5] = 8;
            baseLength[6] = 9;
            baseLength[7] = 10;
            baseLength[8] = 11;
            baseLength[9] = 13;
            baseLength[10] = 15;
            baseLength[11] = 17;
            baseLength[12] = 19;
            baseLength[13] = 23;
            baseLength[14] = 27;
            baseLength[15] = 31;
            baseLength[16] = 35;
            baseLength[17] = 43;
            baseLength[18] = 51;
            baseLength[19] = 59;
            baseLength[20] = 67;
            baseLength[21] = 83;
            baseLength[22] = 99;
            baseLength[23] = 115;
            baseLength[24] = 131;
            baseLength[25] = 163;
            baseLength[26] = 195;
            baseLength[27] = 227;
            baseLength[28] = 258;
            lengthBase = baseLength;
            // Extra-bit counts indexed by distance symbol; symbols 0 to 3 take none.
            byte[] extraDistanceBits = new byte[30];
            extraDistanceBits[4] = 1;
            extraDistanceBits[5] = 1;
            extraDistanceBits[6] = 2;
            extraDistanceBits[7] = 2;
            extraDistanceBits[8] = 3;
            extraDistanceBits[9] = 3;
            extraDistanceBits[10] = 4;
            extraDistanceBits[11] = 4;
            extraDistanceBits[12] = 5;
            extraDistanceBits[13] = 5;
            extraDistanceBits[14] = 6;
            extraDistanceBits[15] = 6;
            extraDistanceBits[16] = 7;
            extraDistanceBits[17] = 7;
            extraDistanceBits[18] = 8;
            extraDistanceBits[19] = 8;
            extraDistanceBits[20] = 9;
            extraDistanceBits[21] = 9;
            extraDistanceBits[22] = 10;
            extraDistanceBits[23] = 10;
            extraDistanceBits[24] = 11;
            extraDistanceBits[25] = 11;
            extraDistanceBits[26] = 12;
            extraDistanceBits[27] = 12;
            extraDistanceBits[28] = 13;
            extraDistanceBits[29] = 13;
            distanceExtraBits = extraDistanceBits;
            // Example: distance symbol 10 has base 33 and 4 extra bits, covering distances 33 to
            // 48.
            short[] baseDistance = new short[]{1, 2, 3, 4, 5, 7, 9, 13,
                    17, 25, 33, 49, 65, 97, 129, 193, 257, 385, 513, 769,
                    1025, 1537, 2049, 3073, 4097, 6145, 8193, 12289, 16385,
                    24577};
            distanceBase = baseDistance;
            // clo[3] is left 0, so the fourth length read belongs to code-length symbol 0.
            byte[] clo = new byte[19];
            clo[0] = 16;
            clo[1] = 17;
            clo[2] = 18;
            clo[4] = 8;
            clo[5] = 7;
            clo[6] = 9;
            clo[7] = 6;
            clo[8] = 10;
            clo[9] = 5;
            clo[10] = 11;
            clo[11] = 4;
            clo[12] = 12;
            clo[13] = 3;
            clo[14] = 13;
            clo[15] = 2;
            clo[16] = 14;
            clo[17] = 1;
            clo[18] = 15;
            codeLengthOrder = clo;
            int block, type;
            // Each block starts with one final-block bit and a two-bit type; decoding continues
            // until the final block, and every block writes into the same output array.
            do {
                block = readBits(1);
                type = readBits(2);
                switch (type) {
                    case BLOCK_STORED:
                        copyStoredBlock();
                        break;
                    case BLOCK_FIXED:
                        readFixedBlock();
                        break;
                    case BLOCK_DYNAMIC:
                        readDynamicBlock();
                        break;
                    default:
                        throw new IOException("Invalid GZIP block");
                }
            }
            while (block != BLOCK_FINAL);
            return outputBuffer;
        } finally {
            //重置状态
            bitPos = byteStack = bitStack = bytePos = 0;
            // Clearing the arrays drops references to the caller's input and the output; with
            // bitStack back at 0 the next call starts byte aligned.
            codeLengthOrder = null;
            distanceExtraBits = lengthExtraBits = outputBuffer = inputBuffer = null;
            distanceBase = lengthBase = null;
        }
    }

    /**
     * 复制未压缩块
     */
    private static void copyStoredBlock() {
        // Discards the rest of the current byte so LEN starts on a byte boundary; that byte was
        // already consumed, so the next readBits loads a fresh one.
        bitStack = 0;
        int count = readBits(16);
        // NLEN, the ones' complement of the length, is read but not compared.
        readBits(16);
        System.arraycopy(inputBuffer, bitPos, outputBuffer, bytePos, count);
        bitPos += count;
        bytePos += count;
    }

    /**
     * 静态哈夫曼块
     */
    private static void readFixedBlock() {
        // Fixed literal/length code lengths: 0-143 get 8 bits, 144-255 get 9, 256-279 get 7 and
        // 280-287 get 8.
        byte[] boundary = new byte[288];
        int t;
        for (t = 0; t < 144; boundary[t++] = 8) {
        }
        while (t < 256) {
            boundary[t++] = 9;
        }
        while (t < 280) {
            boundary[t++] = 7;
        }
        while (t < 288) {
            boundary[t++] = 8;
        }
        int[] tab = buildHuffmanTable(boundary, MAX_LITERAL_CODE);
        // All 32 distance symbols use 5-bit codes.
        byte[] lengths = new byte[32];
        for (t = 0; t < lengths.length; lengths[t++] = 5) {
        }
        int[] distTab = buildHuffmanTable(lengths, MAX_DISTANCE_CODE);
        decodeBlock(tab, distTab);
    }

    /**
     * 动态哈夫曼块
     */
    private static void readDynamicBlock() {
        // Fields of 29 and 29 would give 286 literal/length codes and 30 distance codes.
        int numLitLenCodes = readBits(5) + 257;
        int numDistCodes = readBits(5) + 1;
        int numCodeLenCodes = readBits(4) + 4;
        byte[] lenLengths = new byte[19];
        // Lengths arrive in codeLengthOrder's permuted order; symbols not listed keep length 0.
        for (int t = 0; t < numCodeLenCodes; lenLengths[codeLengthOrder[t++]] = (byte) readBits(3)) {
        }
        int[] lenTab = buildHuffmanTable(lenLengths, MAX_BIT_LENGTH_CODE);
        // Both sets of lengths are read as one run, since a repeat may cross from literal/length
        // into distance lengths, and only then split.
        byte[] allLengths = readCodeLengths(lenTab, numLitLenCodes + numDistCodes);
        byte[] codeLengths = new byte[numLitLenCodes];
        System.arraycopy(allLengths, 0, codeLengths, 0, numLitLenCodes);
        // The table must cover symbols 0 to numLitLenCodes-1, hence the minus one.
        int[] tab = buildHuffmanTable(codeLengths, numLitLenCodes - 1);
        codeLengths = new byte[numDistCodes];
        System.arraycopy(allLengths, numLitLenCodes, codeLengths, 0, numDistCodes);
        int[] distTab = buildHuffmanTable(codeLengths, numDistCodes - 1);
        decodeBlock(tab, distTab);
    }

    /**
     * 解压
     */
    private static void decodeBlock(int[] tab, int[] distTab) {
        int code;
        do {
            code = decodeSymbol(tab);
            // Symbols up to 255 are literal bytes, 256 ends the block and runs neither branch, 257
            // and up are length codes. Example: symbol 265 is index 8, base 11 plus one extra bit,
            // so length 11 or 12.
            if (code <= 255) {
                outputBuffer[bytePos++] = (byte) code;
            } else if (code > END_OF_BLOCK) {
                code -= 257;
                int length = lengthBase[code];
                int startAddress = lengthExtraBits[code];
                if (startAddress > 0) {
                    length += readBits(startAddress);
                }
                code = decodeSymbol(distTab);
                int offset = distanceBase[code];
                startAddress = distanceExtraBits[code];
                if (startAddress > 0) {
                    offset += readBits(startAddress);
                }
                // Copies one byte at a time from earlier output, so an offset shorter than the
                // length repeats recent bytes: offset 1 and length 5 after 'a' writes 'aaaaa'.
                int start = bytePos - offset;
                for (int x = start; x < start + length; x++) {
                    outputBuffer[bytePos++] = outputBuffer[x];
                }
            }
        }
        while (code != END_OF_BLOCK);
    }

    /**
     * 读取指定位数
     */
    private static int readBits(int bitCount) {
        // If bitStack is 0 a new byte is loaded; otherwise the unread high bits of the current
        // byte are used, and whole bytes are added above them until bitCount bits are available.
        int real = 0;
        if (bitStack == 0) {
            byteStack = (inputBuffer[bitPos++] & 0xff);
            real = byteStack;
        } else {
            real = byteStack >> bitStack;
        }

        int code = 8 - bitStack;
        while (code < bitCount) {
            byteStack = (inputBuffer[bitPos++] & 0xff);
            real |= byteStack << code;
            code += 8;
        }
        // Example: bitStack 3 and bitCount 7 take 5 bits from the current byte, load one more
        // byte, set bitStack to (7+3)&7 = 2 and mask the result to 0x7f. The + binds before the &.
        bitStack = (bitCount + bitStack & 0x7);
        code = (1 << bitCount) - 1;
        return (code & real);
    }

    /**
     * 解码一个符号
     */
    private static int decodeSymbol(int[] tree) {
        // tree[0] is the root. Non-negative entries are internal nodes holding the bit-0 child
        // index in the high 16 bits and the bit-1 child in the low 16; a leaf has the sign bit
        // set, which ends the loop.
        int currentTree = tree[0];
        while (currentTree >= 0) {
            // A new byte is loaded only when the bit index has wrapped to 0, so Huffman bits
            // continue from wherever readBits stopped.
            if (bitStack == 0) {
                byteStack = (inputBuffer[bitPos++] & 0xff);
            }
            if ((byteStack & (1 << bitStack)) == 0) {
                currentTree = tree[(currentTree >> 16)];
            } else {
                currentTree = tree[(currentTree & 0xffff)];
            }
            bitStack = (bitStack + 1) & 0x07;
        }
        // Strips the leaf flag and returns the symbol from the low 16 bits.
        return (currentTree & 0xffff);
    }

    /**
     * 构建哈夫曼树
     */
    private static int[] buildHuffmanTable(byte[] lengths, int maxCodeWordLength) {

        // Counts codes per length, 0 to 16; length 0 means unused and its count is forced to 0 so
        // it does not shift the codes.
        int[] blCount = new int[17];
        for (int a = 0; a < lengths.length; a++) {
            blCount[lengths[a]]++;
        }
        blCount[0] = 0;

        /*
         * Compute the first code for each length.
         */
        int code = 0;
        int[] nextCode = new int[17];
        // Canonical first code per length. In the fixed literal table the 24 codes of length 7
        // start at 0, then (0+24)<<1 = 48 is the first 8-bit code and (48+152)<<1 = 400 the first
        // 9-bit one, so symbol 0 gets 00110000.
        for (int bits = 1; bits <= MAX_CODE_LENGTH; bits++) {
            code += blCount[bits - 1];
            code <<= 1;
            nextCode[bits] = code;
        }

        /*
         * Build the hierarchical Huffman tree.
         */
        int[] tree = new int[(maxCodeWordLength << 1) + MAX_CODE_LENGTH];
        // The tree has (maxCodeWordLength << 1) + 16 entries, enough for the 2n-1 nodes of a full
        // tree over maxCodeWordLength + 1 symbols. Node 0 is the root and is never a child, so a
        // child index of 0 means the branch is not yet created; new nodes are numbered from 1.
        int nodes = 1;
        for (int n = 0; n <= maxCodeWordLength; n++) {
            int len = lengths[n];
            if (len != 0) {
                code = nextCode[len]++;

                /*
                 * Store the symbol in the hierarchical tree.
                 */
                int node = 0;
                // Walks the code from its most significant bit, the order decodeSymbol reads bits
                // in, creating internal nodes as needed.
                for (int j = len - 1; j >= 0; j--) {
                    if ((code & (1 << j)) == 0) {
                        int child = (tree[node] >> 16);
                        if (child == 0) {
                            child = nodes++;
                            tree[node] |= (child << 16);
                        }
                        node = child;
                    } else {
                        int child = (tree[node] & 0xffff);
                        if (child == 0) {
                            child = nodes++;
                            tree[node] |= child;
                        }
                        node = child;
                    }
                }
                // Marks the last node as a leaf with the sign bit and stores the symbol in it.
                tree[node] = 0x80000000 | n;
            }
        }

        return tree;
    }

    /**
     * Read code lengths from the bit stream, using a code table.
     *
     * @param codeTab     table used to read the bit length table
     * @param tableLength number of entries in the bit length table
     * @return bit length table
     */
    private static byte[] readCodeLengths(int[] codeTab, int tableLength) {
        byte[] bitLengths = new byte[tableLength];
        int numBits = 0;
        int index = 0;
        while (index < tableLength) {
            int symbol = decodeSymbol(codeTab);
            int count;
            // Symbol 16 repeats the previous length 3-6 times (2 extra bits plus 3); 17 writes
            // 3-10 zeros (3 bits plus 3) and 18 writes 11-138 zeros (7 bits plus 11).
            if (symbol >= 0x10) {
                if (symbol == 0x10) {
                    count = readBits(2) + 3;
                    symbol = numBits;
                } else {
                    count = (symbol == 0x11 ? readBits(3) + 3 : readBits(7) + 11);
                    symbol = 0;
                }
                while (count-- > 0) {
                    bitLengths[index++] = (byte) symbol;
                }
            } else if (symbol != 0) {
                bitLengths[index++] = (byte) symbol;
            } else {
                // The array starts zeroed, so a zero length only advances the index.
                index++;
            }
            // Keeps the last length for a following 16: after 17 or 18 it is 0, after a 16 it is
            // the repeated value.
            numBits = symbol;
        }
        return bitLengths;
    }
}

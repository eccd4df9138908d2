/*
 * Builds the RC4 key schedule: an identity permutation of 256 bytes, then one swap per position
 * driven by the key, with both stream indices reset to zero.
 */
package app.ads;

public final class Rc4State {
    public final byte[] sBox;
    public int indexI;
    public int indexJ;

    public Rc4State(byte[] key) {
        this.sBox = new byte[256];
        for (int i = 0; i < this.sBox.length; i++) {
            this.sBox[i] = (byte) i;
        }
        int j = 0;
        for (int i2 = 0; i2 < this.sBox.length; i2++) {
            // Signed bytes still give the right sum modulo 256 after masking: j 200, sBox
            // (byte)200 = -56 and key 10 give 154, as does 410 mod 256. An empty key throws
            // ArithmeticException.
            j = ((j + this.sBox[i2]) + key[i2 % key.length]) & 255;
            byte temp = this.sBox[i2];
            this.sBox[i2] = this.sBox[j];
            this.sBox[j] = temp;
        }
        this.indexI = 0;
        this.indexJ = 0;
    }
}

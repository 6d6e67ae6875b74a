/**
 * Scrambles a string with a time-and-key seeded generator and unscrambles bytes produced that way.
 * The constructor seeds four 16-bit generator lanes from a 20-minute time bucket and the key
 * characters. encrypt pads the data, appends four checksum bytes and folds them into every lane.
 * It then swaps each payload byte with a pseudo-random partner, XOR-ing both with the partner
 * index, and emits uppercase hex. decrypt takes raw bytes rather than hex, replays the same swaps
 * in reverse and checks the checksum. Both calls advance the lanes, so reversing needs a fresh
 * instance built with the same key and time bucket.
 */
public class frand {
	private int[] rndnum = null;

	frand(String keystr,long tmshift){
		// Milliseconds divided by 1200000 change every 20 minutes, so both sides must fall in the
		// same bucket after tmshift.
		int stime = (int)(((System.currentTimeMillis()+tmshift)/1200000L) & 0xffff);
		rndnum = new int[4];
		int loop,slen = keystr.length();
		for(loop = 0; loop < 4; loop++){
			rndnum[loop] = (loop+1) * stime;
		}
		// For key "AB", lane 0 gains 65*3+0=195 and lane 1 gains 66*3+109=307.
		for(loop = 0; loop < slen; loop++) rndnum[loop%4] += keystr.charAt(loop) * 3 + loop * 109;
	}
	public int irnd(int pos,int max){
		int loop = pos % 4;

		// Each lane is a 16-bit linear congruential step chosen by pos%4; after the mask the lane
		// is non-negative, so the result lies in 0..max-1.
		rndnum[loop] = rndnum[loop]*25173+13849;
		rndnum[loop] &= 0xffff;
		return(rndnum[loop]%max);
	}
	public String encrypt(String srcdata){
		int dlen = srcdata.getBytes().length;
		// Rounds up with at least 66 bytes of padding: dlen=10 gives 96, dlen=30 gives 96, dlen=31
		// gives 128.
		int datalen = (((dlen+1)/32)+3)*32;
		byte[] dat = new byte[datalen];
		System.arraycopy(srcdata.getBytes(),0,dat,0,dlen);
		// The last four pad bytes are overwritten by the checksum below.
		for(int loop = dlen; loop < datalen; loop++) dat[loop] = (byte)(loop - dlen &0xff);
		int loop,np,chksum[] = {0,0,0,0};
		int datasize = dat.length;
		String rets = "";
		for(loop = 0; loop < datasize-4; loop++) {
			chksum[0]+=dat[loop]&0x7f;
			chksum[1]+=dat[loop]&0x2a;
			chksum[2]+=dat[loop]&0x55;
			chksum[3]+=dat[loop]&0x66;
		}
		dat[datasize-1] = (byte)(chksum[0] & 0xff);
		dat[datasize-2] = (byte)(chksum[1] & 0xff);
		dat[datasize-3] = (byte)(chksum[2] & 0xff);
		dat[datasize-4] = (byte)(chksum[3] & 0xff);

		np = ((dat[datasize-4]&0xff)<<3)+((dat[datasize-3]&0xff)<<2)+((dat[datasize-2]&0xff)<<1)+(dat[datasize-1]&0xff);
		rndnum[0] += np;
		rndnum[1] += np;
		rndnum[2] += np;
		rndnum[3] += np;

		// Each swap is self-inverse, and decrypt undoes it by replaying the same index sequence in
		// the opposite order.
		for(loop = datasize-1-4; loop >= 0; loop--){
			np = irnd(loop,datasize-4);
			byte wkdat = dat[loop];
			dat[loop] = (byte)(dat[np]^np);
			dat[np] = (byte)(wkdat^np);
		}

		String to16="0123456789ABCDEF";

		for(loop = 0; loop < datasize; loop++){
			rets += to16.charAt((dat[loop]>>4) & 0x0f);
			rets += to16.charAt(dat[loop] & 0x0f);
		}
		return(rets);
	}
	public int decrypt(byte[] bdata,int size){
		int np,loop,chksum[] = {0,0,0,0};
		int[] rline = new int[size+1];

		np = ((bdata[size-4]&0xff)<<3)+((bdata[size-3]&0xff)<<2)+((bdata[size-2]&0xff)<<1)+(bdata[size-1]&0xff);
		rndnum[0] += np;
		rndnum[1] += np;
		rndnum[2] += np;
		rndnum[3] += np;
		// Indices are drawn in descending order exactly as encrypt drew them, then applied
		// ascending to unwind the swaps.
		for(loop = size-1-4; loop >= 0; loop--) rline[loop] = irnd(loop,size-4);
		for(loop = 0; loop < size-4; loop++){
			np = rline[loop];
			byte wkdat = bdata[loop];
			bdata[loop] = (byte)(bdata[np]^np);
			bdata[np] = (byte)(wkdat^np);
		}
		for(loop = 0; loop < size-4; loop++) {
			chksum[0]+=bdata[loop]&0x7f;
			chksum[1]+=bdata[loop]&0x2a;
			chksum[2]+=bdata[loop]&0x55;
			chksum[3]+=bdata[loop]&0x66;
		}
		// On mismatch the payload is zeroed, and the checksum bytes are cleared either way, so
		// callers detect failure from the zeroed data.
		if((bdata[size-1]&0xff) != (chksum[0]&0xff) ||
		(bdata[size-2]&0xff) != (chksum[1]&0xff) ||
		(bdata[size-3]&0xff) != (chksum[2]&0xff) ||
		(bdata[size-4]&0xff) != (chksum[3]&0xff)) {
			for(loop = 0; loop < size-4; loop++) bdata[loop] = 0;
		}
		bdata[size-1] = 0;
		bdata[size-2] = 0;
		bdata[size-3] = 0;
		bdata[size-4] = 0;
		return(np);
	}
}

/*
 * Lists come back as java.util.List and arrays as plain Java arrays, not as the server's list and
 * array tag classes.
 */
package net.minecraft.server.v1_13_R2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/** Stand-in for the Minecraft server (net.minecraft.server): reads a gzip-compressed NBT file into its named root compound. */
public class NBTCompressedStreamTools {

	public static NBTTagCompound a(InputStream in) throws IOException {
		try (DataInputStream data = new DataInputStream(new GZIPInputStream(in))) {
			if (data.readByte() != 10) {
				throw new IOException("Root tag must be a named compound tag");
			}
			data.readUTF();
			return (NBTTagCompound) read(data, 10);
		}
	}

	/** One tag's value by its type id: 0 end, 1 byte ... 10 compound, 11 int array, 12 long array. */
	private static Object read(DataInputStream in, int type) throws IOException {
		switch (type) {
		case 0:
			return null;
		case 1:
			return in.readByte();
		case 2:
			return in.readShort();
		case 3:
			return in.readInt();
		case 4:
			return in.readLong();
		case 5:
			return in.readFloat();
		case 6:
			return in.readDouble();
		case 7:
			byte[] bytes = new byte[in.readInt()];
			in.readFully(bytes);
			return bytes;
		case 8:
			return in.readUTF();
		case 9:
			int elementType = in.readByte();
			List<Object> list = new ArrayList<>();
			for (int i = in.readInt(); i > 0; i--) {
				list.add(read(in, elementType));
			}
			return list;
		case 10:
			NBTTagCompound compound = new NBTTagCompound();
			for (int t = in.readByte(); t != 0; t = in.readByte()) {
				compound.tags.put(in.readUTF(), read(in, t));
			}
			return compound;
		case 11:
			int[] ints = new int[in.readInt()];
			for (int i = 0; i < ints.length; i++) {
				ints[i] = in.readInt();
			}
			return ints;
		case 12:
			long[] longs = new long[in.readInt()];
			for (int i = 0; i < longs.length; i++) {
				longs[i] = in.readLong();
			}
			return longs;
		default:
			throw new IOException("Unknown NBT tag type " + type);
		}
	}
}

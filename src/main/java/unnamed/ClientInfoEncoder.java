/*
 * A Firebase encoder that writes a ClientInfo as two named fields, clientType and
 * androidClientInfo. The shared INSTANCE and both field descriptors are built once in the static
 * initializer.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE;
    public static final FieldDescriptor CLIENT_TYPE;
    public static final FieldDescriptor ANDROID_CLIENT_INFO;

    static {
        INSTANCE = new ClientInfoEncoder();
        CLIENT_TYPE = FieldDescriptor.of("clientType");
        ANDROID_CLIENT_INFO = FieldDescriptor.of("androidClientInfo");
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final ClientInfo info = (ClientInfo)o;
        final ObjectEncoderContext context = (ObjectEncoderContext)o2;
        // A null ClientInfo throws NullPointerException here, before anything is written.
        // clientType is then always ANDROID_FIREBASE, whatever the object holds.
        info.getClass();
        context.add(ClientInfoEncoder.CLIENT_TYPE, (Object)ClientInfo.ClientType.ANDROID_FIREBASE);
        context.add(ClientInfoEncoder.ANDROID_CLIENT_INFO, (Object)info.getAndroidClientInfo());
    }
}

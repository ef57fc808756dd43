// Stand-in for the XM camera SDK's record-file entry (a type in a callback signature only).
package com.lib.sdk.struct;

public class H264_DVR_FILE_DATA {
}

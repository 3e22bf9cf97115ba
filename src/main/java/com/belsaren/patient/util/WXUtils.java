/*
 * Command-line entry that creates one native handle with Finance.NewSdk, initializes it, and then
 * picks a mode from args[0]. Mode 1 fetches a batch of data into a slice, mode 2 streams media
 * chunks into a file, and mode 3 decrypts a message into a slice. Each mode allocates its own
 * Finance buffer, reads from it and frees it, and main destroys the handle at its end.
 */
package com.belsaren.patient.util;

import java.io.File;
import java.io.FileOutputStream;

public class WXUtils {
  public static  void main(String[] args){
      long sdk = Finance.NewSdk();
      System.out.println(Finance.Init(sdk, "YOUR_CORP_ID", "YOUR_SECRET"));
      // args[0]：1 拉取会话数据，2 拉取媒体文件，3 解密消息
      if (args[0].equals("1")){
        // Mode 1 reads five more arguments: seq and limit as ints, args[3] and args[4] as strings,
        // and args[5] as an int, for example "1 0 100 a b 5".
        int seq = Integer.parseInt(args[1]);
        int limit = Integer.parseInt(args[2]);
        long slice = Finance.NewSlice();
          long ret = Finance.GetChatData(sdk, seq, limit, args[3], args[4], Integer.parseInt(args[5]), slice);
        // A nonzero return counts as failure, so the code is printed and the slice is never read.
        if (0 != ret) {
          System.out.println("===wx=getchatdata ret " + ret);
          return;
        }
          String str = Finance.GetContentFromSlice(slice);
        System.out.println("===wx=getchatdata :" + str);
        Finance.FreeSlice(slice);
      }
      else if (args[0].equals("2")){
          // The first request passes an empty index, and each later pass sends the out-index of
          // the previous chunk, so every call continues where the last one stopped.
          String index = "";
        while (true) {
          long chatmedia = Finance.NewMediaData();
          long ret = Finance.GetMediaData(sdk, index, args[1], args[2], args[3], Integer.parseInt(args[4]), chatmedia);
          System.out.println("===wx=getmediadata ret:" + ret);
          if (0 != ret) {
            return;
          }
          System.out.printf("===wx=getmediadata outindex len:%d, data_len:%d, is_finis:%d\n",
                  Finance.GetIndexLen(chatmedia), Finance.GetDataLen(chatmedia),
                  Finance.IsMediaDataFinish(chatmedia));
          try {
            // The stream opens in append mode, so every chunk is added to the end of the same
            // file.
            FileOutputStream fout = new FileOutputStream(new File("/home/qspace/upload/media_data"), true);
            byte[] bflush = Finance.GetData(chatmedia);
            fout.write(bflush);
            fout.close();
          } catch (Exception e) {
                      e.printStackTrace();
                      return;
          }
          // The loop ends when this returns 1, a GetMediaData call returns nonzero or a chunk
          // can't be written.
          if (1 ==  Finance.IsMediaDataFinish(chatmedia)) {
            Finance.FreeMediaData(chatmedia);
            break;
          }
          // The out-index is read before FreeMediaData because that call releases the buffer it
          // lives in.
          index = Finance.GetOutIndexBuf(chatmedia);
          Finance.FreeMediaData(chatmedia);
        }
      }
      else if (args[0].equals("3")){
          long slice = Finance.NewSlice();
          // args[1] and args[2] go to DecryptData as plain strings.
          long ret = Finance.DecryptData(sdk, args[1], args[2], slice);
        if (0 != ret) {
          System.out.println("===wx=getchatdata ret " + ret);
          return;
        }
          String str = Finance.GetContentFromSlice(slice);
        System.out.println("===wx=decrypt ret:" + ret + " msg:" + str);
        Finance.FreeSlice(slice);
      }
      else{
        System.out.println("===wx=wrong args " + args[0]);
      }
      Finance.DestroySdk(sdk);
      return;
  }
}

/*
 * Turns text into speech through a cloud text-to-speech REST endpoint. synthesize builds a JSON
 * request with voice and audio settings and posts it with an API key, plus the app's package name
 * and signing-certificate hash as headers. It returns the "audioContent" string from the reply as
 * received, without decoding, and returns null when any step fails. The certificate helpers are
 * static and work without an instance.
 */
package api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import app.core.AppConstants;

public class GoogleSpeechClient {
   private static String synthesizeUrl = "https://texttospeech.googleapis.com/v1/text:synthesize";
   private Context context;

   public GoogleSpeechClient(Context context) {
      this.context = context;
   }

   private void writeJsonBody(HttpURLConnection connection, JSONObject json) throws IOException {
      OutputStream outputStream = connection.getOutputStream();
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
      bufferedWriter.write(json.toString());
      bufferedWriter.flush();
      bufferedWriter.close();
      outputStream.close();
   }

   public String synthesize(String text, String languageCode, String gender) {
      // The voice name is the plain concatenation of the two arguments, e.g. "en-US" and
      // "-Standard-A" give "en-US-Standard-A"; no separator is added.
      String name = languageCode + gender;

      HttpURLConnection connection = null;
      InputStream stream = null;

      try {
         URL url = new URL(synthesizeUrl + "?key=" + AppConstants.sessionKey);
         connection = (HttpURLConnection) url.openConnection();
         connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
         connection.setRequestProperty("Accept", "application/json");

         String packageName = context.getPackageName();
         connection.setRequestProperty("X-Android-Package", packageName);
         connection.setRequestProperty("X-Android-Cert", getSigningCertHash(context.getPackageManager(), packageName));

         connection.setRequestMethod("POST");

         JSONObject audioConfig = new JSONObject();
         JSONObject input = new JSONObject();
         JSONObject voice = new JSONObject();
         JSONObject object = new JSONObject();

         // Pitch and speaking rate are sent as strings at their neutral values, and LINEAR16 asks
         // for uncompressed 16-bit PCM.
         audioConfig.put("audioEncoding", "LINEAR16");
         audioConfig.put("pitch", "0.00");
         audioConfig.put("speakingRate", "1.00");

         input.put("text", text);
         voice.put("languageCode", languageCode);
         voice.put("name", name);

         object.put("audioConfig", audioConfig);
         object.put("input", input);
         object.put("voice", voice);

         writeJsonBody(connection, object);

         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setRequestMethod("POST");
         connection.connect();

         StringBuffer sb = new StringBuffer();
         stream = connection.getInputStream();

         BufferedReader br = new BufferedReader(new InputStreamReader(stream));
         String inputLine;

         while ((inputLine = br.readLine()) != null) {
            sb.append(inputLine);
         }

         // The stream and connection are closed here and again in finally, where each second close
         // is wrapped so any exception is swallowed.
         stream.close();
         connection.disconnect();

         object = new JSONObject(sb.toString());
         // getString throws if "audioContent" is absent; the catch handles that, and the method
         // returns null.
         return object.getString("audioContent");
      }
      catch (Throwable t) {
         t.printStackTrace();
      }
      finally {
         if (stream != null) {
            try {
               stream.close();
            }
            catch (Throwable t) {
            }
         }
         if (connection != null) {
            try {
               connection.disconnect();
            }
            catch (Throwable t) {
            }
         }
      }
      return null;
   }

   /**
    * Returns null when the package is not found, has no signatures, or the first signature is
    * null; otherwise returns the hash of the first signature only.
    */
   public static String getSigningCertHash(PackageManager packageManager, String packageName) {
      try {
         PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
         if (info == null || info.signatures == null || info.signatures.length == 0 || info.signatures[0] == null) {
            return null;
         }
         return sha1Hex(info.signatures[0]);
      }
      catch (PackageManager.NameNotFoundException e) {
         return null;
      }
   }

   private static String sha1Hex(Signature sig) {
      byte[] certB = sig.toByteArray();
      try {
         MessageDigest md = MessageDigest.getInstance("SHA1");
         byte[] sha1 = md.digest(certB);
         // The 20-byte SHA-1 digest becomes 40 lowercase hex characters, two per byte.
         return BaseEncoding.base16().lowerCase().encode(sha1);
      }
      catch (NoSuchAlgorithmException e) {
         return null;
      }
   }
}

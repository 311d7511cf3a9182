/*
 * Turns text into MP3 audio through a cloud speech service in two steps. getToken returns an
 * access token, reusing the one stored in AppSettings while it is fresh and otherwise fetching and
 * storing a new one. synthesize then posts an SSML document with that token and returns the audio
 * bytes. Callers pass getToken's result into synthesize themselves, and a null from either method
 * means the call failed. Both calls block on network I/O, so they must run off the main thread.
 */
package api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import app.core.AppConstants;
import app.database.AppSettings;

public class AzureSpeechClient {
   private static String ttsBaseUrl = "https://eastus.tts.speech.microsoft.com";
   private static String apiBaseUrl = "https://eastus.api.cognitive.microsoft.com";
   /**
    * Sent as the subscription-key header when a new token is fetched.
    */
   private String subscriptionKey = AppConstants.deviceKey;
   private String region = "eastus";
   /**
    * Set by getToken to record whether the cached token was still fresh on the last call; nothing
    * else here reads it.
    */
   private boolean tokenValid = false;
   private Context context;
   private AppSettings settings;

   public AzureSpeechClient(Context context) {
      this.context = context;
      settings = AppSettings.getInstance();
   }

   /**
    * Writes the body using the platform default charset and closes the stream, which completes the
    * request body before the response is read.
    */
   private void writeBody(HttpURLConnection connection, String body) throws IOException {
      OutputStream outputStream = connection.getOutputStream();
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
      bufferedWriter.write(body);
      bufferedWriter.flush();
      bufferedWriter.close();
      outputStream.close();
   }

   /**
    * Escapes the five XML special characters so values can't end an SSML attribute or element;
    * null becomes "". Example: "A & B" becomes "A &amp; B".
    */
   private static String escapeXml(String value) {
      if (value == null) {
         return "";
      }
      StringBuilder sb = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '\'': sb.append("&apos;"); break;
            case '"': sb.append("&quot;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Posts an empty form to the token endpoint, reads the whole reply as the token, and saves it
    * with the current time so getToken can reuse it. Returns null on any exception, in which case
    * nothing is saved.
    */
   private String fetchToken() {
      String url = apiBaseUrl + "/sts/v1.0/issueToken";
      InputStream stream = null;
      HttpURLConnection connection = null;
      try {
         URL tokenServerUrl = new URL(url);
         connection = (HttpURLConnection) tokenServerUrl.openConnection();
         connection.setRequestProperty("Ocp-Apim-Subscription-Key", subscriptionKey);
         connection.setRequestProperty("Host", "eastus.api.cognitive.microsoft.com");
         connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
         connection.setRequestProperty("Content-Length", "0");
         connection.setRequestMethod("POST");

         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setRequestMethod("POST");
         connection.connect();

         stream = connection.getInputStream();
         BufferedReader br = new BufferedReader(new InputStreamReader(stream));
         String currentLine;
         String fullBody = "";

         // Lines are joined without their line breaks, so a multi-line reply is stored as one
         // continuous string.
         while ((currentLine = br.readLine()) != null) {
            fullBody += currentLine;
         }

         settings.setMicrosoftAccessToken(fullBody);
         settings.setMicrosoftAccessTokenRefreshTime(Calendar.getInstance().getTimeInMillis());
         return fullBody;
      }
      catch (Exception e) {
         e.printStackTrace();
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

   public String getToken() {
      long refreshTime = settings.getMicrosoftAccessTokenRefreshTime();
      long timeNow = Calendar.getInstance().getTimeInMillis();
      // a cached token is reused for nine minutes
      tokenValid = (timeNow - refreshTime) < 540000L;
      return tokenValid ? settings.getMicrosoftAccessToken() : fetchToken();
   }

   /**
    * Needs a token from getToken. locale, gender, fontName and text are escaped before going into
    * the SSML, and the reply is returned as raw bytes of a 24 kHz mono MP3. Returns null on any
    * failure, including an HTTP error status, because getInputStream then throws.
    */
   public byte[] synthesize(String text, String locale, String gender, String fontName, String token) {
      String url = ttsBaseUrl + "/cognitiveservices/v1";
      HttpURLConnection connection = null;
      InputStream stream = null;

      try {
         URL serviceUrl = new URL(url);
         connection = (HttpURLConnection) serviceUrl.openConnection();
         connection.setRequestProperty("Authorization", "Bearer " + token);
         connection.setRequestProperty("X-Microsoft-OutputFormat", "audio-24khz-160kbitrate-mono-mp3");
         connection.setRequestProperty("Host", "eastus.tts.speech.microsoft.com");
         connection.setRequestProperty("Content-Type", "application/ssml+xml");
         connection.setRequestMethod("POST");
         connection.setDoOutput(true);
         connection.setDoInput(true);

         String body = "<speak version='1.0' xml:lang='language'><voice xml:lang='" + escapeXml(locale) + "' xml:gender='" + escapeXml(gender) + "' name='" + escapeXml(fontName) + "'>" + escapeXml(text) + "</voice></speak>";

         connection.setRequestMethod("POST");
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.connect();
         // The body must be fully written before getInputStream, which sends the request and waits
         // for the reply.
         writeBody(connection, body);

         stream = connection.getInputStream();
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];
         int bytesRead = stream.read(buffer);

         // read returns -1 at end of stream; the loop stops on any count not above zero.
         while (bytesRead > 0) {
            baos.write(buffer, 0, bytesRead);
            bytesRead = stream.read(buffer);
         }
         return baos.toByteArray();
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
}

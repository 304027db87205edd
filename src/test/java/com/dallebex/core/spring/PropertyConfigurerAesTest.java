/*
 * Checks that a property whose key ends in "%" holds an AES ciphertext and that a placeholder
 * naming the key without the "%" resolves to the decrypted text. The test writes a properties file
 * to a temporary folder, registers the configurer with that file as its location, and registers
 * two String beans whose constructor arguments are placeholders. A second "%" entry encrypted
 * under another passphrase cannot be decrypted, so its plain key keeps the value written for it in
 * the file. After the refresh, getConfiguration is expected to report "N/A" for the decrypted key
 * rather than its value.
 */
package com.dallebex.core.spring;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.FileSystemResource;

import com.dallebex.core.utils.AESEncryptorWithSunJCEUtil;

public class PropertyConfigurerAesTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void placeholderOfAesKeyResolvesToPlainValue() throws Exception {
        Properties file = new Properties();
        // The one-argument encrypt uses the configured passphrase; the accented character checks
        // that non-ASCII text survives encryption, the file and decryption.
        file.setProperty("db.password%", AESEncryptorWithSunJCEUtil.encrypt("s3cr\u00e9t"));
        // undecryptable (other passphrase): the plain key keeps the file's value
        file.setProperty("other%", AESEncryptorWithSunJCEUtil.encrypt("another-passphrase-24-chars", "x"));
        // The plain "other" key is what the "${other}" placeholder must still resolve to.
        file.setProperty("other", "plain");
        File location = dir.newFile("app.properties");
        try (OutputStream out = new FileOutputStream(location)) {
            file.store(out, null);
        }

        GenericApplicationContext context = new GenericApplicationContext();
        context.registerBeanDefinition("configurer", BeanDefinitionBuilder.rootBeanDefinition(PropertyConfigurer.class)
                .addPropertyValue("location", new FileSystemResource(location)).getBeanDefinition());
        context.registerBeanDefinition("password", BeanDefinitionBuilder.rootBeanDefinition(String.class)
                .addConstructorArgValue("${db.password}").getBeanDefinition());
        context.registerBeanDefinition("other", BeanDefinitionBuilder.rootBeanDefinition(String.class)
                .addConstructorArgValue("${other}").getBeanDefinition());
        // Refreshing makes the configurer resolve the "${...}" constructor arguments before the
        // String beans are created, so getBean returns resolved text.
        context.refresh();
        try {
            assertEquals("s3cr\u00e9t", context.getBean("password"));
            assertEquals("plain", context.getBean("other"));
            // The decrypted value serves placeholders, but the configuration lookup gives "N/A"
            // for this key.
            assertEquals("N/A", context.getBean(PropertyConfigurer.class).getConfiguration("db.password"));
        } finally {
            context.close();
        }
    }
}

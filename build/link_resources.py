#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AAR dependencies and links resources.

Maven copies the AARs to target/aar; this script
1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (the compile and test class path),
2. copies each AAR's res/ to target/aar-res, rewriting the three things Debian's aapt (aapt1) rejects,
3. links src/main/res with them through aapt, writing the R classes to target/generated-sources/r
   and the resource table to target/resources.ap_,
4. writes com/android/tools/test_config.properties, through which Robolectric loads those resources.
usage: link_resources.py TARGET_DIR AAPT FRAMEWORK_RES_APK
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, aapt, framework = sys.argv[1:4]
root = os.path.dirname(target)
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(root, "src", "main", "res")
# androidx.cardview keeps the R.java of the first commit, with its numeric ids.
OWN_R = {"androidx.cardview"}


def unpack_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") or name == "module-info.class":
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))


def rewrite_values(text):
    # <id name="x"/> is aapt2 syntax; aapt1 wants <item type="id" .../>.
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    # Redeclaring a framework attribute with a format is refused by aapt1.
    return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1",
                  re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text))


def copy_res(aar, src_res, dest):
    declared, used = set(), set()
    for dirpath, _, files in os.walk(src_res):
        for fn in files:
            src = os.path.join(dirpath, fn)
            out = os.path.join(dest, os.path.relpath(src, src_res))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if fn.endswith(".xml"):
                text = open(src, encoding="utf-8").read()
                if os.path.basename(dirpath).startswith("values"):
                    text = rewrite_values(text)
                    declared.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text))
                used.update(re.findall(r"@id/([A-Za-z0-9_]+)", text))
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(src, out)
    missing = sorted(used - declared)
    if missing:
        # Layouts that use @id/x before any @+id/x: declare those ids.
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "aapt1_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in missing) + "</resources>\n")


packages, res_dirs = [], []
shutil.rmtree(aar_res, ignore_errors=True)
for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
            unpack_jar(z.read(jar))
        pkg = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        if pkg in OWN_R:
            continue
        if any(n.startswith("res/") and not n.endswith("/") for n in names):
            tmp = os.path.join(aar_res, name + ".raw")
            z.extractall(tmp, [n for n in names if n.startswith("res/")])
            copy_res(aar, os.path.join(tmp, "res"), os.path.join(aar_res, name, "res"))
            shutil.rmtree(tmp)
            res_dirs.append(os.path.join(aar_res, name, "res"))
            if pkg not in packages:
                packages.append(pkg)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
assets = os.path.join(target, "assets")
os.makedirs(assets, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-I", framework, "-M", manifest, "-S", app_res]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-F", apk]
if subprocess.call(cmd) != 0:
    sys.exit("aapt failed")

props = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(props, exist_ok=True)
with open(os.path.join(props, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_merged_resources=%s\n" % app_res)
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_custom_package=cn.dranevel.ai\n")

#!/usr/bin/env python3
"""Resources for the Maven build (called by pom.xml in generate-sources; argument: target/).

Unpacks the .aar libraries that target/aars.txt lists (their classes.jar and libs/*.jar into
target/classes), copies their res/ with the rewrites Debian's aapt needs, runs aapt over the app's
src/main/res and the libraries' res/ into R.java for the app, com.dorronor.waimai and each library
package (same final ids), and the resource package, and writes the test_config.properties that
Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MIN_SDK, TARGET_SDK = "21", "34"
aars_dir, res_dir, gen = f"{target}/aars", f"{target}/aapt", f"{target}/generated-sources/r"
classes = f"{target}/classes"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


ANDROID_ATTRS = framework_attrs()


def rewrite_values(text):
    text = re.sub(r"<id name=", r'<item type="id" name=', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([\d.]+)%</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2%</item>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)

    def styleable_attr(m):
        attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(1)))
        name = attrs["name"][len("android:"):]
        if name in ANDROID_ATTRS:
            return f'<attr name="android:{name}"/>'
        return f'<attr name="android_{name}" format="{attrs.get("format", "reference")}"/>'
    text = re.sub(r'<attr((?:\s+\w+="[^"]*")*\s+name="android:\w+"(?:\s+\w+="[^"]*")*)\s*/>', styleable_attr, text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in ANDROID_ATTRS else "", text)
    return text


MACROS = {}


def read_macros(res):
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for name in os.listdir(f"{res}/{folder}"):
                MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f"{res}/{folder}/{name}").read()))


def copy_res(src, dst):
    ids, declared = set(), set()
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(-|$)", folder)
        if m and int(m.group(1)) > 29:
            continue
        for name in os.listdir(f"{src}/{folder}"):
            data = open(f"{src}/{folder}/{name}", "rb").read()
            os.makedirs(f"{dst}/{folder}", exist_ok=True)
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = rewrite_values(text)
                text = re.sub(r"@macro/(\w+)", lambda m: MACROS[m.group(1)], text)
                ids.update(re.findall(r"@\+id/(\w+)", text))
                declared.update(re.findall(r'<item type="id" name="(\w+)"', text))
                data = text.encode("utf-8")
            open(f"{dst}/{folder}/{name}", "wb").write(data)
    # Every @+id declared up front, so that a forward @id reference in a layout resolves.
    os.makedirs(f"{dst}/values", exist_ok=True)
    with open(f"{dst}/values/forward_ids.xml", "w") as f:
        f.write("<resources>%s</resources>" % "".join(f'<item type="id" name="{i}"/>' for i in sorted(ids - declared)))


def main():
    shutil.rmtree(aars_dir, ignore_errors=True)
    shutil.rmtree(res_dir, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(f"{target}/tmp", exist_ok=True)  # the temp dir the tests run with
    packages, libraries, res_args, assets = [], [], [], [f"{root}/src/main/assets"]
    aars = [p for p in open(f"{target}/aars.txt").read().strip().split(os.pathsep) if p]
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = f"{aars_dir}/{name}"
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        libs = f"{out}/libs"
        for jar in [f"{out}/classes.jar"] + ([f"{libs}/{j}" for j in os.listdir(libs)] if os.path.isdir(libs) else []):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        manifest = open(f"{out}/AndroidManifest.xml", encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest)
        if os.path.isdir(f"{out}/res") and os.listdir(f"{out}/res"):
            read_macros(f"{out}/res")
            libraries.append((name, f"{out}/res"))
            if package:
                packages.append(package.group(1))
        assets.append(f"{out}/assets")
    for name, res in libraries:
        copy_res(res, f"{res_dir}/{name}")
        res_args += ["-S", f"{res_dir}/{name}"]
    merged_assets = f"{res_dir}/assets"
    for a in assets:
        if os.path.isdir(a):
            shutil.copytree(a, merged_assets, dirs_exist_ok=True)
    os.makedirs(merged_assets, exist_ok=True)

    manifest = open(f"{root}/src/main/AndroidManifest.xml", encoding="utf-8").read()
    if "<uses-sdk" not in manifest:
        manifest = re.sub(r"(<manifest[^>]*>)", r'\1\n    <uses-sdk android:minSdkVersion="%s" android:targetSdkVersion="%s" />'
                          % (MIN_SDK, TARGET_SDK), manifest, count=1)
    merged_manifest = f"{res_dir}/AndroidManifest.xml"
    open(merged_manifest, "w", encoding="utf-8").write(manifest)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = ["com.dorronor.waimai"] + [p for p in dict.fromkeys(packages) if p != "com.yida.waimai"]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", merged_manifest,
           "-I", FRAMEWORK, "-A", merged_assets, "-J", gen, "--output-text-symbols", res_dir,
           "-F", f"{res_dir}/resources.ap_", "--max-res-version", "29", "--extra-packages", ":".join(extra),
           "-S", f"{root}/src/main/res"] + res_args
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)

    config = f"{target}/test-classes/com/android/tools"
    os.makedirs(config, exist_ok=True)
    with open(f"{config}/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={merged_manifest}\nandroid_resource_apk={res_dir}/resources.ap_\n"
                f"android_custom_package=com.dorronor.waimai\n")


main()
